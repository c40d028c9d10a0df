#!/usr/bin/env bash
# Unpacks the AARs, puts their classes on the class path (target/aar-classes first for kotlinc, and target/classes for
# javac and the tests), then makes R and the resource apk with aapt2. Called from the pom's antrun step.
set -euo pipefail
if [ ! -d target/aar-classes ]; then
  mkdir -p target/aar
  for f in target/aar-files/*.aar; do unzip -q -o "$f" -d "target/aar/$(basename "$f" .aar)"; done
  for j in target/aar/*/classes.jar target/aar/*/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d target/aar-classes; done
  mkdir -p target/classes && cp -r target/aar-classes/. target/classes/
fi
exec bash build/aapt.sh

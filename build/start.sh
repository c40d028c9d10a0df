#!/usr/bin/env bash
# Starts the program: the replacement server from stubs/, then the app from its launcher (SplashActivity, then
# MainActivity) under Robolectric; prints what the screens show and saves screenshots in target/screenshots.
set -euo pipefail
cd "$(dirname "$0")/.."
graphics=""
[ "$(uname -m)" = x86_64 ] && graphics="-Drobolectric.graphicsMode=NATIVE"
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DstartArgs="$graphics"

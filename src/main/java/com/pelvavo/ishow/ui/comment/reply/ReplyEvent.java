/*
 * Carries a reply's target comment, recipient, text and outcome; success starts true.
 */
package com.pelvavo.ishow.ui.comment.reply;

public class ReplyEvent {

    public String commentIdCode;

    public String toUserIdCode;

    public String content;

    public boolean success;

    public ReplyEvent() {
        success = true;
    }
}

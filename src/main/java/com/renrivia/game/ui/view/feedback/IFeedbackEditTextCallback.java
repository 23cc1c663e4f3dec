/*
 * Reads a feedback field's current text, as FeedbackEditComponent implements it.
 */
package com.renrivia.game.ui.view.feedback;

public interface IFeedbackEditTextCallback {
    String getFeedText();
}

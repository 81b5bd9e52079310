/*
 * Holds the look that GarveroForm.buildForm reads each time it builds, so set it before that call.
 * By default there is an empty title, the button reads Submit, and both colour fields are resource
 * ids where 0 leaves the platform's own colour.
 */
package com.github.garvero;

/**
 * Look of a GarveroForm: optional title, submit button text and colour resources.
 */
public class FormConfig {
    private String title = "";
    private int buttonBackground;
    private int textColor;
    private boolean useTitle = true;
    private String submitText = "Submit";

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getButtonBackground() { return buttonBackground; }
    public void setButtonBackground(int buttonBackground) { this.buttonBackground = buttonBackground; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public boolean getUseTitle() { return useTitle; }
    public void setUseTitle(boolean useTitle) { this.useTitle = useTitle; }
    public String getSubmitText() { return submitText; }
    public void setSubmitText(String submitText) { this.submitText = submitText; }
}

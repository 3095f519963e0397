/*
 * Contract for a header bar whose background, title and back-icon colors and transparency can be
 * set, whose height and alpha offset can be read, and which can be reset.
 */
package ui.statusbar;

public interface ImmersionBar {

    int getImmHeight();

    void setImmTitleText(String title);

    void setImmTitleColor(int colorInt);

    void setImmColor(int colorInt);

    void setImmAlpha(float alpha);

    void setImmTitleAlpha(float alpha);

    void setImmAlphaOffset(int alphaOffset);

    void setImmBackIconColor(int colorInt);

    void setImmBackIconAlpha(float alpha);

    void reset();

    int getImmAlphaOffset();
}

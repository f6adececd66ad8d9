/*
 * An immutable record of one banner ad's text, icon path, colours, button label, redirect link and
 * display time. The constructor stores each argument unchanged and toString joins most fields into
 * one readable line.
 */
package app.ads2;

public final class FakeBannerAds {
    public final int displayTimeSec;
    public final String name;
    public final String iconPath;
    public final String description;
    public final String bgColor;
    public final String buttonColor;
    public final String buttonText;
    public final String buttonTextColor;
    public final String redirectLink;

    /**
     * The parameter order differs from the field order: displayTimeSec comes last here, and
     * buttonColor sits between bgColor and buttonText, so positional callers must follow this
     * signature.
     */
    public FakeBannerAds(String name, String iconPath, String description, String bgColor, String buttonColor, String buttonText, String buttonTextColor, String redirectLink, int displayTimeSec) {
        this.name = name;
        this.iconPath = iconPath;
        this.description = description;
        this.bgColor = bgColor;
        this.buttonColor = buttonColor;
        this.buttonText = buttonText;
        this.buttonTextColor = buttonTextColor;
        this.redirectLink = redirectLink;
        this.displayTimeSec = displayTimeSec;
    }

    @Override
    public final String toString() {
        // buttonColor is left out of this text, and it ends with a newline.
        return "FakeBannerAds{name='" + this.name + "', icon_path='" + this.iconPath + "', description='" + this.description + "', bg_color='" + this.bgColor + "', button_text='" + this.buttonText + "', button_text_color='" + this.buttonTextColor + "', redirect_link='" + this.redirectLink + "', display_time_sec=" + this.displayTimeSec + "}\n";
    }
}

/*
 * An immutable record of one interstitial ad's text, icon path, colours, button label, redirect
 * link, display time and whether it can be cancelled. The constructor copies each argument into a
 * final field unchanged.
 */
package app.ads2;

public final class FakeInterstitialAds {
    public final boolean cancelable;
    public final int displayTimeSec;
    public final String name;
    public final String iconPath;
    public final String description;
    public final String bgColor;
    public final String descriptionTextColor;
    public final String redirectLink;
    public final String buttonText;

    /**
     * descriptionTextColor and buttonText come before bgColor here, unlike the field order, so
     * positional arguments must follow this signature exactly.
     */
    public FakeInterstitialAds(String name, String iconPath, String description, String descriptionTextColor, String buttonText, String bgColor, String redirectLink, int displayTimeSec, boolean cancelable) {
        this.name = name;
        this.iconPath = iconPath;
        this.description = description;
        this.bgColor = bgColor;
        this.descriptionTextColor = descriptionTextColor;
        this.buttonText = buttonText;
        this.redirectLink = redirectLink;
        this.displayTimeSec = displayTimeSec;
        this.cancelable = cancelable;
    }

    @Override
    public final String toString() {
        // buttonText is not part of this text, and there is no trailing newline.
        return "FakeInterstitialAds{name='" + this.name + "', icon_path='" + this.iconPath + "', description='" + this.description + "', bg_color='" + this.bgColor + "', description_text_color='" + this.descriptionTextColor + "', redirect_link='" + this.redirectLink + "', display_time_sec=" + this.displayTimeSec + ", cancelable=" + this.cancelable + "}";
    }
}

package ralnerio.vinternete.com.voicechangerfha;

/**
 * One tile of the voice grid: its icon and the effect name that Custom_Flags shows and hands on.
 */
public class VoiceItem {
    private int item_image;
    private String countryname;

    public VoiceItem(int item_image, String countryname) {
        this.item_image = item_image;
        this.countryname = countryname;
    }

    public int getItem_image() {
        return item_image;
    }

    public String getcountryname() {
        return countryname;
    }
}

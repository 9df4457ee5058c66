package ralnerio.vinternete.com.voicechangerfha;

/**
 * One tile of the voice grid: its icon and the effect name that Custom_Flags shows and hands on.
 */
public class VoiceItem {
    private int item_image;
    private String voiceName;

    public VoiceItem(int item_image, String voiceName) {
        this.item_image = item_image;
        this.voiceName = voiceName;
    }

    public int getItem_image() {
        return item_image;
    }

    public String getVoiceName() {
        return voiceName;
    }
}

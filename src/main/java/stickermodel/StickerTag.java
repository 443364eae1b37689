package stickermodel;

// Tag of a sticker view: its index in the sticker list and its text.
public class StickerTag {
    public int index;
    public String text;

    /**
     * Both values are stored as given; nothing checks the index range or whether text is null.
     */
    public StickerTag(int index, String text) {
        this.index = index;
        this.text = text;
    }
}

/*
 * A plain holder with one setter and one getter per field. It is filled field by field after
 * construction, and each field stays null until its setter runs.
 */
package solritro.encode.ads.exitads;

/**
 * One stored exit ad as DataBaseAdapter.getObjectAdsExit reads it back from HOUSE_ADS_EXIT.
 */
public class ObjectAdsExit {
    private String link, packId, text_intall;
    /**
     * getData_image returns this same array, not a copy.
     */
    private byte[] data_image;

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getPackId() {
        return packId;
    }

    public void setText_intall(String text_intall) {
        this.text_intall = text_intall;
    }

    public String getText_intall() {
        return text_intall;
    }

    public void setData_image(byte[] data_image) {
        this.data_image = data_image;
    }

    public byte[] getData_image() {
        return data_image;
    }
}

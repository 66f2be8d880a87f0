/*
 * Holds one audio item's details: its file path, its name, and its duration, size and date already
 * held as text, plus one numeric time value. Every field is mutable through a getter and setter
 * pair and nothing is validated, so nulls pass through as given.
 */
package solritro.encode.object;

public class ObjAudio {
    private String pathAudio, nameAudio, durationAudio, sizeAudio, dateAudio;
    /**
     * This is the only numeric field, and its accessors are named getLongTimeAudio and
     * setLongTimeAudio rather than after the field.
     */
    private long longTime;

    /**
     * Arguments map by position: path, name, duration, size, date, then the numeric time.
     */
    public ObjAudio(String path, String name, String duration, String size, String date, long longTime) {
        this.pathAudio = path;
        this.nameAudio = name;
        this.durationAudio = duration;
        this.sizeAudio = size;
        this.dateAudio = date;
        this.longTime = longTime;
    }

    public void setPathAudio(String pathAudio) {
        this.pathAudio = pathAudio;
    }

    public String getPathAudio() {
        return pathAudio;
    }

    public void setNameAudio(String nameAudio) {
        this.nameAudio = nameAudio;
    }

    public String getNameAudio() {
        return nameAudio;
    }

    public void setDurationAudio(String durationAudio) {
        this.durationAudio = durationAudio;
    }

    public String getDurationAudio() {
        return durationAudio;
    }

    public void setSizeAudio(String sizeAudio) {
        this.sizeAudio = sizeAudio;
    }

    public String getSizeAudio() {
        return sizeAudio;
    }

    public void setDateAudio(String dateAudio) {
        this.dateAudio = dateAudio;
    }

    public String getDateAudio() {
        return dateAudio;
    }

    public void setLongTimeAudio(long longTime) {
        this.longTime = longTime;
    }

    public long getLongTimeAudio() {
        return longTime;
    }
}

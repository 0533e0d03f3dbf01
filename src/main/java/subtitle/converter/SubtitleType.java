/*
 * Subtitle formats the converter handles, each with its file extension; NONE marks a format that
 * was not recognized.
 */
package subtitle.converter;

public enum SubtitleType {
    NONE("none"),
    SMI("smi"),
    SRT("srt"),
    VTT("vtt");

    private String extension;

    SubtitleType(String extension) {
        this.extension = extension;
    }

    public String extension() {
        return  this.extension;
    }
}

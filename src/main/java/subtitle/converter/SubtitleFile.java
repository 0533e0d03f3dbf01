/*
 * Holds the detected format and encoding of a subtitle. The loader checks both for NONE before
 * reading, and the writers stamp it on the Subtitles they produce.
 */
package subtitle.converter;

public class SubtitleFile {
    private SubtitleType subtitleType;
    private EncodingType encodingType;

    public SubtitleFile(SubtitleType subtitleType, EncodingType encodingType) {
        this.subtitleType = subtitleType;
        this.encodingType = encodingType;
    }

    public SubtitleType getSubtitleType() {
        return subtitleType;
    }

    public void setSubtitleType(SubtitleType subtitleType) {
        this.subtitleType = subtitleType;
    }

    public EncodingType getEncodingType() {
        return encodingType;
    }

    public void setEncodingType(EncodingType encodingType) {
        this.encodingType = encodingType;
    }

    @Override
    public String toString() {
        return "SubtitleFile{" +
                "subtitleType=" + subtitleType +
                ", encodingType=" + encodingType +
                '}';
    }
}

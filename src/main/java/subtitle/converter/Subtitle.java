/*
 * Pairs a subtitle's text with its SubtitleFile, which records the format and encoding. The two
 * NONE checks let converters return an empty result for content that could not be identified.
 */
package subtitle.converter;

public class Subtitle {
    private SubtitleFile subtitleFile;
    private String content;

    public Subtitle(SubtitleFile subtitleFile, String content) {
        this.subtitleFile = subtitleFile;
        this.content = content;
    }

    public SubtitleFile getSubtitleFile() {
        return subtitleFile;
    }

    public void setSubtitleFile(SubtitleFile subtitleFile) {
        this.subtitleFile = subtitleFile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Both checks read through subtitleFile, so it must be set before either is called.
     */
    public boolean isNoneEncoding() {
        return this.subtitleFile.getEncodingType().equals(EncodingType.NONE);
    }

    public boolean isNoneSubtitleType() {
        return this.subtitleFile.getSubtitleType().equals(SubtitleType.NONE);
    }

    @Override
    public String toString() {
        return "Subtitle{" +
                "subtitleFile=" + subtitleFile +
                ", content='" + content + '\'' +
                '}';
    }
}

/*
 * Entry point of the converter. It turns a file, stream or byte array into a Source by loading it
 * through SubtitleLoader and choosing the parser for the detected format. It also turns a Source
 * into a Subtitle of a requested format. Unknown formats give an empty Source, or a Subtitle
 * marked NONE with null content, rather than an exception.
 */
package subtitle.converter;

import java.io.File;
import java.io.InputStream;

public class SubtitleConverter {
    private SubtitleLoader subtitleLoader;

    public SubtitleConverter() {
        this.subtitleLoader = new SubtitleLoader();
    }

    public Subtitle convertToSubtitle(Source source, SubtitleType subtitleType) {
        switch (subtitleType) {
            case SMI:
                return new SmiSourceConverter().convertToSubtitle(source);
            case SRT:
                return new SrtSourceConverter().convertToSubtitle(source);
            case VTT:
                return new VttSourceConverter().convertToSubtitle(source);

        }

        // Reached for NONE; a null subtitleType makes the switch throw NullPointerException
        // instead.
        return new Subtitle(new SubtitleFile(SubtitleType.NONE, EncodingType.NONE), null);
    }

    public Source convertToSource(File file) {
        return convertToSource(subtitleLoader.load(file));
    }

    public Source convertToSource(InputStream inputStream, String filename) {
        return convertToSource(subtitleLoader.load(inputStream, filename));
    }

    public Source convertToSource(byte[] bytes, String filename) {
        return convertToSource(subtitleLoader.load(bytes, filename));
    }

    private Source convertToSource(Subtitle subtitle) {
        String content = subtitle.getContent();

        // A failed load or an unknown format comes back with null content, and this check turns it
        // into an empty Source before any parser runs.
        if(content == null || content.length() < 1)
            return new Source();

        switch (subtitle.getSubtitleFile().getSubtitleType()) {
            case SMI:
                return new SmiSubtitleConverter().convertToSource(subtitle);
            case SRT:
                return new SrtSubtitleConverter().convertToSource(subtitle);
            case VTT:
                return new VttSubtitleConverter().convertToSource(subtitle);
        }

        return new Source();
    }
}

/*
 * Converts the subtitle file named by the first argument to the format named by the second and
 * prints the text.
 */
import subtitle.converter.Source;
import subtitle.converter.SubtitleConverter;
import subtitle.converter.SubtitleType;

import java.io.File;

public class Convert {
    public static void main(String[] args) {
        SubtitleConverter subtitleConverter = new SubtitleConverter();
        Source source = subtitleConverter.convertToSource(new File(args[0]));
        // Upper-casing lets "srt" select SRT; a name matching no constant makes valueOf throw
        // IllegalArgumentException.
        SubtitleType subtitleType = SubtitleType.valueOf(args[1].toUpperCase());

        System.out.println(subtitleConverter.convertToSubtitle(source, subtitleType).getContent());
    }
}

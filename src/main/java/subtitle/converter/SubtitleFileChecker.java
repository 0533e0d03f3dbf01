/*
 * Works out a subtitle file's format from its filename extension and its character encoding from
 * its bytes, and returns both in a SubtitleFile. The File and byte array forms both lead into the
 * stream form. Any read failure gives NONE for both type and encoding.
 */
package subtitle.converter;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class SubtitleFileChecker {
    public SubtitleFile check(File file) {
        try {
            return check(Files.readAllBytes(file.toPath()), file.getName());
        } catch (IOException e) {
            return new SubtitleFile(SubtitleType.NONE, EncodingType.NONE);
        }
    }

    public SubtitleFile check(InputStream inputStream, String filename) {
        SubtitleType subtitleType = SubtitleType.NONE;

        // The match ignores case, so a.SRT is SRT; if no extension matches, the type stays NONE.
        for(SubtitleType type : SubtitleType.values())
            if(filename.toLowerCase().endsWith("." + type.extension())) subtitleType = type;

        if(!inputStream.markSupported()) inputStream = new BufferedInputStream(inputStream);

        try {
            // 인코딩 감지 후 load 에서 다시 읽도록 처음으로 되돌림
            inputStream.mark(Integer.MAX_VALUE);
            String encoding = UniversalDetector.detectCharset(inputStream);
            inputStream.reset();

            return new SubtitleFile(subtitleType, EncodingType.UTF8.newEncoding(encoding));
        } catch (IOException e) {
            return new SubtitleFile(SubtitleType.NONE, EncodingType.NONE);
        }
    }

    public SubtitleFile check(byte[] bytes, String filename) {
        return check(new ByteArrayInputStream(bytes), filename);
    }
}

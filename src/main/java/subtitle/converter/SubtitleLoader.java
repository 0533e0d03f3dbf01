/*
 * Reads subtitle text from a file, stream or byte array. Each entry point first gets the format
 * and encoding from SubtitleFileChecker, then hands the bytes to the shared load, which decodes
 * them with that encoding's charset. If either is NONE, nothing is read and a NONE Subtitle with
 * null content is returned. Read errors are printed, and the text read so far is kept.
 */
package subtitle.converter;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;

public class SubtitleLoader {
    private SubtitleFileChecker subtitleFileChecker;

    public SubtitleLoader() {
        subtitleFileChecker = new SubtitleFileChecker();
    }

    public Subtitle load(File file) {
        SubtitleFile subtitleFile = subtitleFileChecker.check(file);

        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return load(subtitleFile, fis);
    }

    public Subtitle load(InputStream inputStream, String filename) {
        // The checker and the reader below use this one buffered stream, so reading starts
        // wherever the checker left it.
        inputStream = new BufferedInputStream(inputStream);
        SubtitleFile subtitleFile = subtitleFileChecker.check(inputStream, filename);

        return load(subtitleFile, inputStream);
    }

    public Subtitle load(byte[] bytes, String filename) {
        SubtitleFile subtitleFile = subtitleFileChecker.check(bytes, filename);

        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

        return load(subtitleFile, bais);
    }

    public Subtitle load(SubtitleFile subtitleFile, InputStream inputStream) {

        if (subtitleFile.getEncodingType() == EncodingType.NONE || subtitleFile.getSubtitleType() == SubtitleType.NONE)
            return new Subtitle(new SubtitleFile(SubtitleType.NONE, EncodingType.NONE), null);

        StringBuilder content = new StringBuilder();
        String result = null;

        try {
            InputStreamReader isr = new InputStreamReader(inputStream, subtitleFile.getEncodingType().charset());

            int ch;
            // read() returns one UTF-16 char, or -1 at the end of the stream; appending each char
            // rebuilds the decoded text.
            while ((ch = isr.read()) != -1){
                content.append((char)ch);
            }

            isr.close();
            inputStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (subtitleFile.getEncodingType() == EncodingType.UTF8) {
            return new Subtitle(subtitleFile, content.toString());
        } else {
            // The EUC-KR text, already decoded into Java chars, is encoded to UTF-8 bytes and
            // decoded back into a String; the SubtitleFile passed on still records EUCKR.
            CharBuffer sourceBuffer = CharBuffer.wrap(content.toString().toCharArray());
            ByteBuffer resultByteBuffer = EncodingType.UTF8.charset().encode(sourceBuffer);
            byte[] resultBytes = new byte[resultByteBuffer.remaining()];
            resultByteBuffer.get(resultBytes);
            result = new String(resultBytes, EncodingType.UTF8.charset());
        }

        return new Subtitle(subtitleFile, result);
    }
}

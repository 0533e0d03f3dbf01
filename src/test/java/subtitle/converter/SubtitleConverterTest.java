/*
 * Checks SubtitleConverter in both directions. A fixed two-cue Source is written as SRT, VTT, SMI
 * and NONE. Sample files are read back from a File, a byte array or an InputStream, including an
 * EUC-KR SMI file, an unsupported extension and a missing file.
 */
package subtitle.converter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class SubtitleConverterTest {
    private final SubtitleConverter subtitleConverter = new SubtitleConverter();

    /**
     * JUnit supplies a fresh temporary directory for each test, so files made by write never
     * collide between tests.
     */
    @TempDir
    Path dir;

    /**
     * 3603000 ms is 1 h 0 min 3 s, so the second cue exercises the hours field (01:00:03,000),
     * while the first cue's CRLF tests multi-line text.
     */
    private Source twoLines() {
        Source source = new Source();
        source.add(1000, 2500, "Hello\r\nworld");
        source.add(3603000, 3604042, "bye");
        return source;
    }

    private File write(String name, String content, Charset charset) throws Exception {
        return Files.write(dir.resolve(name), content.getBytes(charset)).toFile();
    }

    private void assertLine(Line line, int start, int end, String content) {
        assertEquals(start, line.getStart());
        assertEquals(end, line.getEnd());
        assertEquals(content, line.getContent());
    }

    @Test
    void writesSrt() {
        Subtitle subtitle = subtitleConverter.convertToSubtitle(twoLines(), SubtitleType.SRT);

        // Cues are numbered from 1, put a comma before milliseconds, end every line with CRLF and
        // leave a blank line after each cue; the embedded CRLF passes through unchanged.
        assertEquals("1\r\n00:00:01,000 --> 00:00:02,500\r\nHello\r\nworld\r\n\r\n"
                + "2\r\n01:00:03,000 --> 01:00:04,042\r\nbye\r\n\r\n", subtitle.getContent());
    }

    @Test
    void writesVtt() {
        Subtitle subtitle = subtitleConverter.convertToSubtitle(twoLines(), SubtitleType.VTT);

        // Same layout as SRT, but with a WEBVTT FILE header and a dot before milliseconds.
        assertEquals("WEBVTT FILE\r\n\r\n1\r\n00:00:01.000 --> 00:00:02.500\r\nHello\r\nworld\r\n\r\n"
                + "2\r\n01:00:03.000 --> 01:00:04.042\r\nbye\r\n\r\n", subtitle.getContent());
    }

    @Test
    void writesSmi() {
        String content = subtitleConverter.convertToSubtitle(twoLines(), SubtitleType.SMI).getContent();

        // SMI output is checked only by fragments: lower-case tags and raw millisecond start
        // values.
        assertTrue(content.startsWith("<sami>"));
        assertTrue(content.contains("<sync start=\"1000\">"));
        assertTrue(content.contains("<sync start=\"3603000\">\n   <p class=\"KRCC\">bye</p>"));
    }

    @Test
    void writesNoneSubtitleForNoneType() {
        Subtitle subtitle = subtitleConverter.convertToSubtitle(twoLines(), SubtitleType.NONE);

        assertTrue(subtitle.isNoneSubtitleType());
        assertTrue(subtitle.isNoneEncoding());
        assertNull(subtitle.getContent());
    }

    @Test
    void readsSrtFromFile() throws Exception {
        // The upper-case .SRT extension and LF-only line breaks check that both are accepted.
        File file = write("a.SRT", "1\n00:00:01,000 --> 00:00:02,500\nHello\n\n2\n01:00:03,000 --> 01:00:04,042\nbye\n",
                StandardCharsets.UTF_8);

        Source source = subtitleConverter.convertToSource(file);

        assertEquals(2, source.getLines().size());
        assertLine(source.getLines().get(0), 1000, 2500, "Hello");
        assertLine(source.getLines().get(1), 3603000, 3604042, "bye");
    }

    @Test
    void readsCrlfVttFromBytes() {
        // The third cue uses the short minutes:seconds form, 02:05.000 = 125 s = 125000 ms, plus
        // cue settings after the end time that must not change its times or text.
        byte[] bytes = ("WEBVTT\r\n\r\n1\r\n00:00:01.000 --> 00:00:02.500\r\n안녕하세요\r\nsecond line\r\n\r\n"
                + "2\r\n01:00:03.000 --> 01:00:04.042\r\nbye\r\n\r\n"
                + "3\r\n02:05.000 --> 02:06.500 align:start position:10%\r\nshort\r\n").getBytes(StandardCharsets.UTF_8);

        Source source = subtitleConverter.convertToSource(bytes, "a.vtt");

        assertEquals(3, source.getLines().size());
        assertLine(source.getLines().get(0), 1000, 2500, "안녕하세요\r\nsecond line");
        assertLine(source.getLines().get(1), 3603000, 3604042, "bye");
        assertLine(source.getLines().get(2), 125000, 126500, "short");
    }

    @Test
    void readsSmiFromFileInputStream() throws Exception {
        File file = write("a.smi", "<SAMI><BODY>\n<SYNC Start=1000><P Class=KRCC>Hello World\n"
                + "<SYNC Start=2500><P Class=KRCC>bye\n</BODY></SAMI>", StandardCharsets.UTF_8);

        try(FileInputStream inputStream = new FileInputStream(file)) {
            Source source = subtitleConverter.convertToSource(inputStream, file.getName());

            assertEquals(2, source.getLines().size());
            // Text comes back lower-cased; the expected ends are the next start minus one (2500 -
            // 1 = 2499) and, for the last cue, its own start minus one.
            assertLine(source.getLines().get(0), 1000, 2499, "hello world");
            assertLine(source.getLines().get(1), 2500, 2499, "bye");
        }
        try(FileInputStream inputStream = new FileInputStream(file)) {
            assertEquals(SubtitleType.SMI, new SubtitleFileChecker().check(inputStream, file.getName()).getSubtitleType());
        }

        // A BODY tag with attributes, and a body with no BODY tag and no P class, must each still
        // yield the single cue from 1000 to 999.
        for(String body : new String[]{"<BODY class=x><SYNC Start=1000><P Class=KRCC>Hi\n</BODY>", "<SYNC Start=1000><P>Hi\n"}) {
            byte[] bytes = ("<SAMI>" + body + "</SAMI>").getBytes(StandardCharsets.UTF_8);
            assertLine(subtitleConverter.convertToSource(bytes, "b.smi").getLines().get(0), 1000, 999, "hi");
        }
    }

    @Test
    void readsEucKrSmiFromFile() throws Exception {
        // The Korean text is encoded as EUC-KR, so it matches only if the detected encoding is
        // used for decoding.
        File file = write("k.smi", "<SAMI><BODY>\n<SYNC Start=1000><P Class=KRCC>안녕하세요 자막 변환기입니다\n"
                + "</BODY></SAMI>", Charset.forName("EUC-KR"));

        Source source = subtitleConverter.convertToSource(file);

        assertEquals("안녕하세요 자막 변환기입니다", source.getLines().get(0).getContent());
    }

    @Test
    void readsEmptySourceForUnsupportedOrMissingFile() throws Exception {
        // The .txt extension matches no subtitle type, so even valid SRT content must give an
        // empty Source, as must a missing file.
        File unsupported = write("a.txt", "1\n00:00:01,000 --> 00:00:02,500\nHello\n", StandardCharsets.UTF_8);

        assertTrue(subtitleConverter.convertToSource(unsupported).isEmpty());
        assertTrue(subtitleConverter.convertToSource(dir.resolve("missing.srt").toFile()).isEmpty());
    }
}

/*
 * Text encodings a subtitle can be read in, each holding its charset name; NONE marks an encoding
 * that was not identified.
 */
package subtitle.converter;

import java.nio.charset.Charset;

public enum EncodingType {
    NONE("none"),
    EUCKR("EUC-KR"),
    UTF8("UTF-8");

    private String encoding;

    EncodingType(String encoding) {
        this.encoding = encoding;
    }

    public String getEncoding() {
        return encoding;
    }

    public Charset charset() {
        return Charset.forName(this.getEncoding());
    }

    /**
     * Matches only the exact string UTF-8, so any other value, including null or lowercase utf-8,
     * yields EUCKR; NONE is never returned.
     */
    public EncodingType newEncoding(String encoding) {
        return UTF8.getEncoding().equals(encoding) ? UTF8 : EUCKR;
    }
}

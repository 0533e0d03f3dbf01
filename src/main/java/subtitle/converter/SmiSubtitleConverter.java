/*
 * Parses SAMI text into a Source. The lowercased content is cut down to the body and stripped of
 * font, p and i tags, then parsed with jsoup, so each sync element's start attribute and own text
 * become one line. Each line ends one millisecond before the next sync starts.
 */
package subtitle.converter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SmiSubtitleConverter implements ISubtitleConverter {
    @Override
    public Source convertToSource(Subtitle subtitle) {
        if(subtitle.isNoneEncoding() || subtitle.isNoneSubtitleType()) return new Source();

        String content = removeTag(subtitle.getContent().toLowerCase());
        return makeLines(content);
    }

    private String removeTag(String content) {
        // Runs on lowercased text, so tag case in the file does not matter; a missing <body> keeps
        // the text from the start, and a missing </body> keeps it to the end.
        int s = content.indexOf("<body>");
        int e = content.indexOf("</body>");
        content = content.substring(Math.max(s, 0), e < 0 ? content.length() : e);

        content = content.replace("<body>", "");
        content = content.replaceAll("(\\<font[^>]+[\\>])", "");
        content = content.replaceAll("(<p[^>]*[\\>])", "");
        content = content.replaceAll("<i>", "");
        content = content.replaceAll("</i>", "");

        return content;
    }

    private Source makeLines(String content) {
        Source source = new Source();

        Document doc = Jsoup.parse(content);
        Elements syncs = doc.getElementsByTag("sync");

        for(int i = 0; i < syncs.size(); i++) {
            Element startSync = syncs.get(i);
            // The last sync pairs with itself, so its end is its own start minus one; e.g. syncs
            // at 1000 and 3500 give 1000..3499 and 3500..3499.
            Element endSync = syncs.get(i < syncs.size() - 1 ? i + 1 : i);
            // A missing or non-numeric start attribute makes Integer.valueOf throw
            // NumberFormatException.
            int start = Integer.valueOf(startSync.attr("start"));
            int end = Integer.valueOf(endSync.attr("start")) - 1;
            String cont = startSync.ownText();

            source.add(start, end, cont);
        }

        return source;
    }
}

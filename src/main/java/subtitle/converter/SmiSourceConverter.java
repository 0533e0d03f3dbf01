/*
 * Renders a Source as SAMI markup. Each line becomes a sync element holding a KRCC paragraph,
 * appended in list order to the body of a fixed HTML template parsed by jsoup. The finished
 * document is serialized, its html tag names are rewritten to sami, and the text is wrapped as an
 * SMI, UTF-8 Subtitle. Only each line's start time is written; end times are not carried into the
 * output.
 */
package subtitle.converter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class SmiSourceConverter implements ISourceConverter {
    @Override
    public Subtitle convertToSubtitle(Source source) {
        Document template = getTemplate();
        Element body = template.getElementsByTag("body").get(0);

        for(int i = 0; i < source.getLines().size(); i++) {
            int start = source.getLines().get(i).getStart();
            String content = source.getLines().get(i).getContent();

            body.appendChild(lineToSync(template, start, content));
        }

        SubtitleFile subtitleFile = new SubtitleFile(SubtitleType.SMI, EncodingType.UTF8);
        // replaceAll swaps every occurrence of the text html in the serialized string, which is
        // what turns the html open and close tags into sami.
        return new Subtitle(subtitleFile, template.toString().replaceAll("html", "sami"));
    }

    private Element lineToSync(Document doc, int start, String content) {
        Element sync = doc.createElement("sync");
        sync.attr("start", String.valueOf(start));
        Element p = doc.createElement("p");
        p.attr("class", "KRCC");
        // text() stores the content as a text node, so jsoup escapes characters such as < when the
        // document is serialized.
        p.text(content);
        sync.appendChild(p);

        return sync;
    }

    private Document getTemplate() {
        String template = "<html>\n" +
                "<head>\n" +
                "<Title>smi subtitle</Title>\n" +
                "<STYLE TYPE='text/css'>\n" +
                "<!--\n" +
                "P {  margin-left:8pt; margin-right:8pt; margin-bottom:2pt; margin-top:2pt;\n" +
                "  text-align:center; font-size:20pt; font-family:arial, sans-serif;\n" +
                "  font-weight:normal; color:White;}\n" +
                ".KRCC {Name:한국어; lang:kr-KR; SAMIType:CC;}\n" +
                ".ENUSCC { name: English; lang: en-US ; SAMIType: CC ; }\n" +
                "-->\n" +
                "</STYLE>\n" +
                "</head>\n" +
                "<body></body>\n" +
                "</html>";

        return Jsoup.parse(template);
    }
}

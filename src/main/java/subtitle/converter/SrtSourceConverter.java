/*
 * Renders a Source as SRT text. Lines are numbered from 1 in list order, and each block holds the
 * number, a start --> end timing line and the content. Every line ends in CRLF, with a blank line
 * after each block, and the result is tagged SRT and UTF-8.
 */
package subtitle.converter;

public class SrtSourceConverter implements ISourceConverter {
    @Override
    public Subtitle convertToSubtitle(Source source) {
        SubtitleFile subtitleFile = new SubtitleFile(SubtitleType.SRT, EncodingType.UTF8);
        StringBuilder sb = new StringBuilder();

        for(int i = 0; i < source.getLines().size(); i++) {
            int no = i + 1;
            int start = source.getLines().get(i).getStart();
            int end = source.getLines().get(i).getEnd();
            String content = source.getLines().get(i).getContent();

            sb.append(no + "");
            sb.append("\r\n");
            sb.append(millisToTime(start) + " --> " + millisToTime(end));
            sb.append("\r\n");
            sb.append(content);
            sb.append("\r\n");
            sb.append("\r\n");
        }

        return new Subtitle(subtitleFile, sb.toString());
    }

    /**
     * Splits milliseconds into fields by integer division; e.g. 3723004 gives 1 h, 2 min, 3 s and
     * 4 ms, and prints as 01:02:03,004. Hours above 99 print with more digits.
     */
    private String millisToTime(int millis) {
        int hour = millis / 3600000;
        int hourMillis = hour * 1000 * 60 * 60;
        int minute = (millis - hourMillis) / 60000;
        int minuteMillis = minute * 1000 * 60;
        int second = (millis - (hourMillis + minuteMillis)) / 1000;
        int secondMillis = second * 1000;
        int millisecond = millis - (hourMillis + minuteMillis + secondMillis);

        return addZero(hour) + ":" + addZero(minute) + ":" + addZero(second) + "," + addZeroMillis(millisecond);
    }

    private String addZero(int num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    private String addZeroMillis(int millisecond) {
        // Pads to three digits: 4 gives 004 and 45 gives 045.
        return millisecond < 10 ? "00" + millisecond : millisecond < 100 ? "0" + millisecond : String.valueOf(millisecond);
    }
}

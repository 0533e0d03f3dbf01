/*
 * Parses WebVTT text into a Source. Blocks are split on a blank line; in each block, the first
 * line containing --> supplies the start and end, and the lines after it form the content. The
 * WEBVTT header and any other block without a timing line are skipped.
 */
package subtitle.converter;

public class VttSubtitleConverter implements ISubtitleConverter {
    @Override
    public Source convertToSource(Subtitle subtitle) {
        Source source = new Source();

        if(subtitle.isNoneEncoding() || subtitle.isNoneSubtitleType()) return source;

        String dupLineRegex = "\r\n\r\n";

        // 빈줄 구분자
        if(subtitle.getContent().indexOf(dupLineRegex) < 0) dupLineRegex = "\n\n";

        String content[] = subtitle.getContent().split(dupLineRegex);

        for(String c : content) {
            int timeIndex = -1;
            // The line separator is chosen per block: CRLF if the block contains one, otherwise
            // LF.
            String dupContRegex = "\r\n";
            // \r\n 구분자 없으면 \n으로
            if(c.indexOf(dupContRegex) < 0) dupContRegex = "\n";

            String l[] = c.split(dupContRegex);

            for(int i = 0; i < l.length; i++) if(l[i].contains("-->")) {
                timeIndex = i;
                break;
            }

            if(timeIndex >= 0) {
                int startTime = getTime(l[timeIndex].split("-->")[0].trim());
                // Only the first whitespace-separated token after --> is the end time, which drops
                // any cue settings that follow it.
                int endTime = getTime(l[timeIndex].split("-->")[1].trim().split("\\s+")[0]);
                String cont = getContent(timeIndex, l);

                source.add(startTime, endTime, cont);
            }
        }

        return source;
    }

    private int getTime(String time) {
        // Timestamps may leave out hours: a value with fewer than three colon fields gets 00:
        // prepended, so 02:03.004 becomes 00:02:03.004 and parses to 123004.
        if(time.split(":").length < 3) time = "00:" + time;

        int millis = Integer.valueOf(time.split("\\.")[1]);

        int hour   = Integer.valueOf(time.split("\\.")[0].split(":")[0]);
        int minute = Integer.valueOf(time.split("\\.")[0].split(":")[1]);
        int second = Integer.valueOf(time.split("\\.")[0].split(":")[2]);

        int mHour   = 1000 * 60 * 60 * hour;
        int mMinute = 1000 * 60 * minute;
        int mSecond = 1000 * second;

        return mHour + mMinute + mSecond + millis;
    }

    /**
     * Joins the lines after the timing line with CRLF and no trailing break; if the timing line
     * ends the block, the result is an empty string.
     */
    private String getContent(int timeIndex, String l[]) {
        int contentIndex = timeIndex + 1;

        String c  = "";
        if(l == null || l.length == 0) return null;

        for(int i = contentIndex; i < l.length; i++) {
            String s = (i < l.length - 1) ? "\r\n" : "";
            c += l[i] + s;
        }
        return c;
    }
}

// Stand-in for the maker's word-command SDK (not served by any registry): what a share code stands
// for. A share code carries the link (a scheme URI such as "yoopu://..." or an http(s) URL) to open.
package com.baidu.searchbox.wordscommand.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandContent {
    private static final Pattern LINK = Pattern.compile("[a-zA-Z][a-zA-Z0-9+.-]*://\\S+");

    public String scheme;

    /** The first link in the share text; scheme stays null when there is none. */
    public static CommandContent parse(CharSequence shareText) {
        CommandContent content = new CommandContent();
        Matcher matcher = LINK.matcher(shareText);
        if (matcher.find()) {
            content.scheme = matcher.group();
        }
        return content;
    }
}

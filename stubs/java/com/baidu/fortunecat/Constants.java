// Stand-in for the maker's IM UI library (fortunecat, not served by any registry): the ids of the
// service accounts that send the app's notices. A message whose contacter is one of these is a like,
// a comment, a new fan, challenge news or a system notice.
package com.baidu.fortunecat;

public class Constants {
    public static final long MESSAGE_LIKE_PA = 1001L;
    public static final long MESSAGE_COMMENT_PA = 1002L;
    public static final long MESSAGE_FANS_PA = 1003L;
    public static final long MESSAGE_CHALLENGE_PA = 1004L;
    public static final long MESSAGE_NOTICE_PA = 1005L;
}

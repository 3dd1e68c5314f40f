// Stand-in for the maker's update SDK (clientupdate, not served by any registry): the server's
// prompting rules for an update. There is no update server here, so it carries none.
package com.baidu.clientupdate.appinfo;

public class RuleInfo {
}

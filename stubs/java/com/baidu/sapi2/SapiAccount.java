// Stand-in for the maker's passport SDK account (com.baidu.sapi2, not served by any registry): the signed-in
// account as SapiAccountManager keeps it. See SapiAccountManager for where it comes from and how it is stored.
package com.baidu.sapi2;

public class SapiAccount {
    public String uid;
    public String displayname;
    public String username;
    public String bduss;
}

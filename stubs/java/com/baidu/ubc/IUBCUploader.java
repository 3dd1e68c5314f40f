// Stand-in for the maker's UBC analytics SDK uploader type (com.baidu.ubc, not served); the app supplies none.
package com.baidu.ubc;

public interface IUBCUploader {
}

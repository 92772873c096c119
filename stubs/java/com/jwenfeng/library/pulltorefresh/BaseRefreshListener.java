// Stand-in for the unserved jwenfeng pulltorefresh library (com.jwenfeng.library.pulltorefresh): only the members this app calls.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {

    void refresh();

    void loadMore();
}

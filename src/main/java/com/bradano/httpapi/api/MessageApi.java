/*
 * Declares message and article requests. Most message calls identify the item by l_id, while
 * articles use cat_id with paging, or an id.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

public interface MessageApi {
    RequestBean my_message(String user_id, String page_size);
    RequestBean articleList(String cat_id,String page, String page_size);
    RequestBean articleDetails(String id);
    RequestBean act_message_detail(String l_id);
    RequestBean act_delete_message(String l_id);
    RequestBean act_all_read();
    RequestBean deleteMyNews(String l_id);
    RequestBean haveRead(String l_id);
    RequestBean getMyNewsDetail(String l_id);
}

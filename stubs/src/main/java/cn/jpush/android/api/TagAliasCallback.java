// Stand-in for JPush Android (cn.jpush.android.api): the answer to a tag/alias request.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}

// Stand-in for Firebase Dynamic Links' DynamicLink: holds the Builder that turns a long link into a ShortDynamicLink.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private Uri longLink;

        Builder() {
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (longLink == null) {
                return Tasks.forException(new IllegalArgumentException("No long link set"));
            }
            // The long link comes back unshortened, while Firebase's service returns a new short
            // one.
            return Tasks.forResult(new ShortDynamicLink(longLink));
        }
    }
}

// Stand-in for Moxie (com.moxie.client, third-party data import): the import's own page, which
// the stand-in does not show, so finish has nothing to close.
package com.moxie.client.manager;

public class MoxieContext {

    MoxieContext() {
    }

    public void finish() {
    }
}

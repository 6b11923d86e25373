/*
 * Wraps a Source and forwards each read to it unchanged. Any IOException the read raises is stored
 * in the owning KeyTag's lastError field before the exception reaches the caller.
 */
package app.net.call;

import java.io.IOException;

import app.util.NullChecks;

import io.Buffer;

import io.ForwardingBase;

import io.Source;

public final class ForwardingSource extends ForwardingBase {
    public final KeyTag owner;

    public ForwardingSource(KeyTag keyTag, Source source) {
        super(source);
        this.owner = keyTag;
    }

    @Override // io.ForwardingBase
    public final long read(Buffer buffer, long j) {
        try {
            // Rejects a null sink before the delegate is touched.
            NullChecks.checkNotNullParameter("sink", buffer);
            return this.delegate.read(buffer, j);
        } catch (Exception e) {
            // The delegate may throw an undeclared IOException; remember it before rethrowing.
            if (e instanceof IOException) {
                this.owner.lastError = (IOException) e;
            }
            throw e;
        }
    }
}

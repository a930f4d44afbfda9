/*
 * Immutable description of a file ready to upload: the file, its display name, MIME type, byte
 * size and an action that releases it. cleanup() is the only behavior beyond value equality,
 * hashing and text form.
 */
package unnamed;

import java.io.File;

public final class ResolvedUploadFile {
    /**
     * equals and hashCode include this action, so two records for the same file with different
     * cleanup actions are unequal.
     */
    public final CleanupAction cleanupAction;
    public final File file;
    public final String mimeType;
    public final String name;
    public final long size;

    public ResolvedUploadFile(File file, String name, String mimeType, long size, CleanupAction cleanupAction) {
        this.file = file;
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
        this.cleanupAction = cleanupAction;
    }

    /**
     * Each call runs the action again. There is no guard against calling cleanup twice.
     */
    public final void cleanup() {
        this.cleanupAction.invoke();
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if((other instanceof ResolvedUploadFile)) {
            // File, name and MIME type use equals(), size is compared numerically, and the cleanup
            // action is compared by reference.
            if(!this.file.equals(((ResolvedUploadFile)other).file) || !this.name.equals(((ResolvedUploadFile)other).name) || !this.mimeType.equals(((ResolvedUploadFile)other).mimeType) || this.size != (((ResolvedUploadFile)other).size) || this.cleanupAction != (((ResolvedUploadFile)other).cleanupAction)) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // The hash folds file, name, MIME type and size with multiplier 0x1F (31), then adds the
        // cleanup action's hash.
        return this.cleanupAction.hashCode() + HashCombiner.hashStep(HashCombiner.hashString(HashCombiner.hashString(this.file.hashCode() * 0x1F, 0x1F, this.name), 0x1F, this.mimeType), 0x1F, this.size);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ResolvedUploadFile(file=");
        builder.append(this.file);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", mimeType=");
        builder.append(this.mimeType);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", cleanupAction=");
        builder.append(this.cleanupAction);
        builder.append(')');
        return builder.toString();
    }
}

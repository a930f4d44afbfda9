/*
 * Holds request and response nonce byte arrays and compares them by content: equals and hashCode
 * use Arrays.equals and Arrays.hashCode, so two instances with the same bytes are equal even when
 * the arrays are different objects. The arrays are stored and returned as given, so changing one
 * after construction changes equality and hash.
 */
package unnamed;

import java.util.Arrays;

public final class V2Nonces {
    public final byte[] request;
    public final byte[] response;

    public V2Nonces(byte[] request, byte[] response) {
        this.request = request;
        this.response = response;
    }

    public final byte[] getRequest() {
        return request;
    }

    public final byte[] getResponse() {
        return response;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints each byte as a signed decimal, for example [1, -2], and prints
        // "null" for a null array.
        String arrays = Arrays.toString(request);
        String arrays2 = Arrays.toString(response);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("V2Nonces(request=");
        stringBuilder.append(arrays);
        stringBuilder.append(", response=");
        stringBuilder.append(arrays2);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final int hashCode() {
        // hash = 31·hash(request) + hash(response); Arrays.hashCode of null is 0, so two null
        // arrays hash to 0.
        return (Arrays.hashCode(this.request) * 31) + Arrays.hashCode(this.response);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once without comparing bytes.
        if (this != obj) {
            if (obj instanceof V2Nonces) {
                V2Nonces v2Nonces = (V2Nonces) obj;
                if (!Arrays.equals(this.request, v2Nonces.request) || !Arrays.equals(this.response, v2Nonces.response)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}

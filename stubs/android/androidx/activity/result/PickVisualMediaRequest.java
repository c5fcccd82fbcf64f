// Stand-in for androidx.activity.result.PickVisualMediaRequest (activity, an AAR): what the photo
// picker is asked for.
package androidx.activity.result;

public final class PickVisualMediaRequest {
    private Object mediaType;

    public Object getMediaType() {
        return mediaType;
    }

    public static final class Builder {
        private Object mediaType;

        public Builder setMediaType(Object mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PickVisualMediaRequest build() {
            PickVisualMediaRequest request = new PickVisualMediaRequest();
            request.mediaType = mediaType;
            return request;
        }
    }
}

package line.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

import java.util.NoSuchElementException;

/**
 * A LINE SDK API result that has either a success result (responseData) or an error result (errorData).
 *
 * @param <R> Type of the {@link #responseData}.
 */
public class LineResult<R> {
    /**
     * Shared success result with no data. success(null) returns this one object, so every such
     * result is the same instance and compares equal.
     */
    public static final LineResult<?> EMPTY = new LineResult<>(LineApiResponseCode.SUCCESS, null, LineApiError.DEFAULT);

    /**
     * API response code.
     *
     * @see LineApiResponseCode
     */
    @NonNull
    public final LineApiResponseCode responseCode;

    /**
     * The data got by the response success.
     */
    @Nullable
    public final R responseData;

    /**
     * The error result if responseCode isn't {@link LineApiResponseCode#SUCCESS}
     */
    @NonNull
    public final LineApiError errorData;

    /**
     * Creates a {@link LineResult} instance.
     */
    public LineResult(
            @NonNull LineApiResponseCode responseCode,
            @Nullable R responseData,
            @NonNull LineApiError errorData
    ) {
        this.responseCode = responseCode;
        this.responseData = responseData;
        this.errorData = errorData;
    }

    /**
     * Utility method to create an instance of {@link LineResult} which represents a error.
     *
     * @param responseCode The response code.
     * @param errorData    The detail error information.
     * @return An instance of {@link LineResult} which represents a error.
     */
    @NonNull
    public static <T> LineResult<T> error(@NonNull LineApiResponseCode responseCode, @NonNull LineApiError errorData) {
        // Error results carry no data, so getResponseData throws on them.
        return new LineResult<>(responseCode, null, errorData);
    }

    /**
     * Utility method to create an instance of {@link LineResult} which represents a success.
     *
     * @param responseData Success response data.
     * @return An instance of {@link LineResult} which represents a success.
     */
    @NonNull
    public static <T> LineResult<T> success(@Nullable T responseData) {

        if (responseData == null) {
            // The cast holds for any T because EMPTY's data is null and generics are erased at
            // runtime.
            return (LineResult<T>) EMPTY;
        } else {

            return new LineResult<>(LineApiResponseCode.SUCCESS, responseData, LineApiError.DEFAULT);
        }
    }

    /**
     * Gets detail error result from the server.
     *
     * @return Detail error result from the server.
     */
    @NonNull
    public LineApiError getErrorData() {
        return errorData;
    }

    /**
     * Gets response code.
     *
     * @return Response code.
     */
    @NonNull
    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    /**
     * Gets success data from server.
     *
     * @return server data
     * @throws NoSuchElementException If responseData is null. Check {@link #isSuccess()} before getting the response data.
     */
    @NonNull
    public R getResponseData() {
        // Throws for errors and also for success(null), so isSuccess being true does not make this
        // call return.
        if (responseData == null) {
            throw new NoSuchElementException("response data is null. Please check result by isSuccess before.");
        }

        return responseData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a LineResult.
        if ((o == null) || (getClass() != o.getClass())) return false;

        LineResult that = (LineResult) o;

        if (responseCode != that.responseCode) {
            return false;
        }
        // Compares data with null awareness: two null data values count as equal.
        if (responseData != null ? !responseData.equals(that.responseData) : that.responseData != null) {
            return false;
        }
        return errorData.equals(that.errorData);
    }

    /**
     * Whether it is a local network error.
     *
     * @return Whether it is a local network error.
     */
    public boolean isNetworkError() {
        return responseCode == LineApiResponseCode.NETWORK_ERROR;
    }

    /**
     * Whether a server error.
     *
     * @return Whether a server error.
     */
    public boolean isServerError() {
        return responseCode == LineApiResponseCode.SERVER_ERROR;
    }

    /**
     * Whether a success response.
     *
     * @return Whether a success response.
     */
    public boolean isSuccess() {
        // Only one code is held, so at most one of isSuccess, isNetworkError and isServerError is
        // true. Any other code makes all three false.
        return responseCode == LineApiResponseCode.SUCCESS;
    }

    @Override
    public int hashCode() {
        int result = responseCode.hashCode();
        // Hashes the same three fields equals compares, so equal results hash alike. Null data
        // adds 0.
        result = 31 * result + (responseData != null ? responseData.hashCode() : 0);
        result = 31 * result + errorData.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "LineApiResponse{" +
                "errorData=" + errorData +
                ", responseCode=" + responseCode +
                ", responseData=" + responseData +
                '}';
    }
}

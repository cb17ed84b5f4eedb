/*
 * Holds the outcome of one HTTP exchange: the HTTP status, the body's own code and error, the
 * decoded data, and the underlying Retrofit response. Two instances are equal when all five fields
 * are equal.
 */
package app.network.wrapper

import com.daltavia.base.network.legacy.bean.ResponseWrapper
import retrofit2.Response

class ApiResponse<T> constructor(val httpCode: Int, val statusCode: Int, val error: String?, val data: T?, val raw: Response<ResponseWrapper<T>>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ApiResponse<*>) {
            return false
        }

        if (this.httpCode != other.httpCode) {
            return false
        }

        if (this.statusCode != other.statusCode) {
            return false
        }

        if (this.error != other.error) {
            return false
        }

        if (this.data != other.data) {
            return false
        }

        if (this.raw != other.raw) {
            return false
        }

        return true
    }

    /**
     * Combines the fields in declaration order with the 31-multiplier scheme, a null error or data
     * adding 0, so instances that equals accepts get the same hash.
     */
    override fun hashCode(): Int {
        var result: Int = this.httpCode
        result = 31 * result + this.statusCode
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + raw.hashCode()
        return result
    }

    override fun toString(): String {
        // Reports only whether data exists, never its content, and leaves raw out.
        return "{ httpCode: $httpCode, code: $statusCode, error: $error, hasData: ${data != null} }"
    }
}

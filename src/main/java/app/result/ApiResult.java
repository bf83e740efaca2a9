/*
 * Carries a status code with an optional message or JSON payload; each constructor sets the code
 * and at most one of the other two, and success means code zero.
 */
package app.result;

import java.util.Objects;

import org.json.JSONObject;

public class ApiResult {

	private final int    statusCode;

	private String       message;

	private JSONObject   data;

	public ApiResult(int code) {
		this.statusCode = code;
	}

	public ApiResult(int code, String message) {
		this.statusCode = code;
		this.message = message;
	}

	public ApiResult(int code, Throwable throwable) {
		this.statusCode = code;
		// A null throwable leaves message null.
		if (Objects.nonNull(throwable)) {
			this.message = throwable.getMessage();
		}
	}

	public ApiResult(int code, JSONObject data) {
		this.statusCode = code;
		this.data = data;
	}

	public boolean isSuccess() {
		return statusCode == 0;
	}
}

package tsou.lib.bean;

import java.util.List;

/** What a task hands its listener: a list or one bean, a message and the outcome. */
public class AsyncResult<T> {

	public enum ResultType {
		SUCCESS, FAILED
	}

	public List<T> list;
	public T t;
	public String msg;
	public ResultType type;
}

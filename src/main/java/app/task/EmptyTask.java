/*
 * Clears the stored JSON by saving null in the background and returns no result.
 */
package app.task;

public class EmptyTask extends BaseTask {
    public EmptyTask(BaseTask.JsonSource source) {
        super(source);
    }

    @Override
    public String doInBackground(Object... params) {
        this.source.saveJson(null);
        return null;
    }
}

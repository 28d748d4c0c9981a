/*
 * The worker step hands null to the provider's onResult and returns null as the result.
 */
package app.report;

public class FlushTask extends SenderTask {
    public FlushTask(ParamProvider provider) {
        super(provider);
    }

    @Override
    public String doInBackground(Object[] param) {
        params.onResult(null);

        return null;
    }
}

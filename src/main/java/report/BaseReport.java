/*
 * Shared base for the report types. It holds a status and a reason that subclasses copy into their
 * outgoing event, and it runs the inherited doRequest on a background executor. Each subclass
 * supplies only getPostData.
 */
package report;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcode.visualization.VisualizationReport;
import com.vivo.vcodecommon.io.IoUtil;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import executor.TaskExecutor;

public abstract class BaseReport extends VisualizationReport {
    /**
     * If the status is never set, it is sent as "0".
     */
    private int status;
    private String reason;

    public void upload() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BaseReport.this.doRequest();
            }
        }, new TaskExecutor.Callback() {
            @Override
            public void onFinish() {

            }
        });
    }

    public void setStatus(int status) {
        this.status = status;
    }

    protected void applyStatusAndReason(PostEventDataDto.PostEvent event) {
        // A null event is ignored. Otherwise the status is written as its decimal string and the
        // reason as it is, which may be null.
        if (event != null) {
            event.setStatus(String.valueOf(status));
            event.setReason(reason);
        }
    }

    @Override
    protected void closeQuietly(AutoCloseable closeable) {
        IoUtil.closeQuietly(closeable);
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public boolean isLogSensitiveTestMode() {
        return TestUtil.isLogSensitiveTestMode();
    }
}

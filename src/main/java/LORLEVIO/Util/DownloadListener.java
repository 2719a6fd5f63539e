package LORLEVIO.Util;

import aldetro.ProcessingDATA;

/**
 * Receives DownloadClass's results on the thread that made it, each with its ProcessingDATA.
 */
public interface DownloadListener {
	public void ERROR(ProcessingDATA data);

	public void Downloading(ProcessingDATA data);

	public void Complete(ProcessingDATA data);
}

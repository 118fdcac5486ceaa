package com.jalrarix.updown.upload;

/**
 * A file to upload with HttpUploaderManager.uploadFile.
 */
public class UFile {
	private final String remoteFileUri;
	private final String localFileUri;
	private final String fileParam;
	private final String extralParam;

	/**
	 * @param remoteFileUri the URL the multipart form is posted to
	 * @param localFileUri the path of the file
	 * @param fileParam the form field name of the file
	 * @param extralParam a JSON object string whose fields are sent as text fields, or null
	 */
	public UFile(String remoteFileUri, String localFileUri, String fileParam, String extralParam) {
		this.remoteFileUri = remoteFileUri;
		this.localFileUri = localFileUri;
		this.fileParam = fileParam;
		this.extralParam = extralParam;
	}

	public String getRemoteFileUri() {
		return remoteFileUri;
	}

	public String getLocalFileUri() {
		return localFileUri;
	}

	public String getFileParam() {
		return fileParam;
	}

	public String getExtralParam() {
		return extralParam;
	}
}

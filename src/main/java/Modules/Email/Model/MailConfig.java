package Modules.Email.Model;

/**
 * Mail account of one user (one row of mail_config): sender address, SMTP server with port,
 * login and authentication flags, POP3 server with login, and the signature.
 */
public class MailConfig
{
	private String senderAddress = "";
	private String smtpServer = "";
	private int smtpPort = 25;
	private String smtpLogin = "";
	private String smtpPwd = "";
	/** Flags as bits: 1 = the SMTP server needs a login. */
	private int smtpAuth = 0;
	private String popServer = "";
	private String popLogin = "";
	private String popPwd = "";
	private String signature = "";
	private int sigActiv = 0;

	public String getSenderAddress() {return senderAddress;}
	public void setSenderAddress(String senderAddress) {this.senderAddress = senderAddress;}
	public String getSmtpServer() {return smtpServer;}
	public void setSmtpServer(String smtpServer) {this.smtpServer = smtpServer;}
	public int getSmtpPort() {return smtpPort;}
	public void setSmtpPort(int smtpPort) {this.smtpPort = smtpPort;}
	public String getSmtpLogin() {return smtpLogin;}
	public void setSmtpLogin(String smtpLogin) {this.smtpLogin = smtpLogin;}
	public String getSmtpPwd() {return smtpPwd;}
	public void setSmtpPwd(String smtpPwd) {this.smtpPwd = smtpPwd;}
	public int getSmtpAuth() {return smtpAuth;}
	public void setSmtpAuth(int smtpAuth) {this.smtpAuth = smtpAuth;}
	/** true when every bit of flag is set in the SMTP authentication flags */
	public boolean isSmtpAuthFlag(int flag) {return (smtpAuth & flag) == flag;}
	public String getPopServer() {return popServer;}
	public void setPopServer(String popServer) {this.popServer = popServer;}
	public String getPopLogin() {return popLogin;}
	public void setPopLogin(String popLogin) {this.popLogin = popLogin;}
	public String getPopPwd() {return popPwd;}
	public void setPopPwd(String popPwd) {this.popPwd = popPwd;}
	public String getSignature() {return signature;}
	public void setSignature(String signature) {this.signature = signature;}
	public int getSigActiv() {return sigActiv;}
	public void setSigActiv(int sigActiv) {this.sigActiv = sigActiv;}
}

/*
 * Serves a broker's operations as SOAP over HTTP POST. A request passes header checks, is read
 * whole as UTF-8 text, logged with password element content masked, and parsed. Its body element
 * name then picks a same-named handler method by reflection. Each handler casts the parsed request
 * object, calls the matching method on the shared broker from GlobalBrokerCore, and wraps the
 * DMSResult and any output values in a response object. methodHandler wraps that response in a
 * MESSAGE whose element name is the handler name plus "Response". processDoPost serializes it
 * through a stream that keeps a copy for the log, and doPost turns failures into SOAP faults
 * written back to the client.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.broker.Broker;
import com.dratetro.dms.broker.GlobalBrokerCore;
import com.dratetro.dms.broker.soap.avidsoap.Fault;
import com.dratetro.dms.broker.soap.avidsoap.http.SoapFault;
import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapParser;
import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapSerializer;
import com.dratetro.dms.broker.soap.avidsoap.rt.NodeInfo;
import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.CapabilitiesParameterList;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.ConnectionInfo;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobID;
import com.dratetro.dms.utils.JobInfo;
import com.dratetro.dms.utils.JobParameterList;
import com.dratetro.dms.utils.JobStuffList;
import com.dratetro.dms.utils.MessageID;
import com.dratetro.dms.utils.MessageInfo;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ProviderInfo;
import com.dratetro.dms.utils.ServiceInfo;
import com.dratetro.dms.utils.ServiceParameterList;
import com.dratetro.dms.utils.UserInfo;
import com.dratetro.dms.utils.Version;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.logging.Logger;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class brokerSoapServlet extends HttpServlet 
{
	/**
	 * Named after the package rather than the class. Only the full request and response texts go
	 * through this logger; the per-operation progress lines go through logln instead.
	 */
	private final static Logger	s_logger	= Logger.getLogger(brokerSoapServlet.class.getPackage().getName());
	
	/**
	 * Holds a single body node. On the way in, the node's value is whatever the parser built for
	 * the body element, and methodHandler passes it to the handler. On the way out, the value is
	 * the handler's BrokerResponse, and the URI and name become the reply element.
	 */
	public static class MESSAGE
	{
		public NodeInfo		body;

		/**
		 * Reads the body node from the parser, so it has to run after parse() has finished.
		 * processDoPost follows that order.
		 */
		public MESSAGE(AvSoapParser soapparser)
		{
			body = soapparser.getBodyNode();
		}
		/**
		 * Used for replies. The given node becomes the body that processDoPost serializes.
		 */
		public MESSAGE(NodeInfo[] rootNodes, NodeInfo rootNode)
		{
			body = rootNode;
		}
	}
	/**
	 * Writes straight to standard output, not through s_logger, so these lines ignore any
	 * java.util.logging configuration.
	 */
	private void logln(String msg) {
		System.out.println(msg);
	}
	/**
	 * Looks up the broker through GlobalBrokerCore on every call and keeps no reference in the
	 * servlet.
	 */
	private Broker broker() {
		return GlobalBrokerCore.getBroker();
	}
	/**
	 * Empty override, so the servlet does no setup of its own at init time. The class mappings are
	 * registered in the constructor instead.
	 */
	public void init()
	{
	}

	/**
	 * The container builds the servlet before it serves any request, so the broker mappings
	 * registered here exist before the first parse. Every new instance registers them again.
	 */
	public brokerSoapServlet()
	{
		super();
	    //Register class = interface mappings
		SOAPMapper.DoBrokerMappings();
	}
	
	/**
	 * Reads the stream line by line as UTF-8 and adds "\n" after each line. This turns CRLF
	 * endings into LF and always adds a final newline: "a\r\nb" becomes "a\nb\n". An empty stream
	 * gives "". The reader is not closed here.
	 */
	protected	String	streamToString(InputStream in)	throws	IOException
	{
		String				out = new String();
		BufferedReader		br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		
		for (String line = br.readLine(); line != null; line = br.readLine())
			out += line + "\n";

		return out;
	}
	/**
	 * Encodes with UTF-8, the same charset streamToString decodes with, so the parser sees the
	 * same characters that were logged.
	 */
	protected	InputStream	stringToInputStream(String text)	throws	UnsupportedEncodingException
	{
		return new ByteArrayInputStream(text.getBytes("UTF-8"));
	}

	/**
	 * Runs one request through parse, dispatch and serialize. It returns the reply text as
	 * written, or "" if no reply message came back. SoapFault, SAXException and IOException are
	 * left to the caller; doPost turns the first two into fault replies.
	 */
	protected String	 processDoPost(InputStream istream, OutputStream ostream) throws SoapFault, SAXException, IOException
	{
		String				output = "";
		// The servlet input stream can be read only once, so the body is buffered as a string.
		// That lets it be logged first and then parsed from a fresh stream.
		String	inputString = streamToString(istream);
		// Passwords are masked in the log
		s_logger.info("Request=" + inputString.replaceAll("(<(\\w+:)?password\\b[^>]*>)[^<]+", "$1***"));
		// The parser is built with two nulls and init() is called before parse(). It is then
		// parsed from a new stream over the buffered text, not from the already-drained servlet
		// stream.
		AvSoapParser soapparser = new AvSoapParser(null,null);
		soapparser.init();
		soapparser.parse(new InputSource(stringToInputStream(inputString)));
		// construct message
		MESSAGE inputMessage = new MESSAGE(soapparser);
		// invoke the method
		MESSAGE outputMessage = invoke(inputMessage);
		// construct serializer
		if (outputMessage != null) {
			// The wrapper forwards every byte to the servlet stream and keeps a UTF-8 copy of
			// array writes, which becomes the logged response text.
			OutputStreamWithLogging	ostreamWithLogging = new OutputStreamWithLogging(ostream);
			AvSoapSerializer soapserializer = new AvSoapSerializer(ostreamWithLogging,null,null);
			// serialize the message
			soapserializer.appendBody(outputMessage.body.value, outputMessage.body.elementURI, outputMessage.body.elementNCName, true);
			// Read after appendBody returns, so it holds everything the serializer wrote through
			// the array write methods.
			output = ostreamWithLogging.getResult();
			s_logger.info("Response=" + output);
			// close output stream
			ostream.close();
		}
		return output;
	}
	
	/**
	 * The header check runs before the body is read, so a wrong Content-Type or a missing
	 * SOAPMethodName header fails without parsing. The content type is set before getOutputStream
	 * is called. SoapFault and SAXException become fault replies; an IOException or an unchecked
	 * exception leaves doPost unhandled.
	 */
	public void doPost(HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse) throws IOException
	{
		try
		{
			// Only the checks matter here. The returned NodeInfo is not used, and dispatch relies
			// on the body element instead.
			brokerSoapServlet.processHTTPHeaders(httpservletrequest, false);
			ServletInputStream inputStream = httpservletrequest.getInputStream();
			httpservletresponse.setContentType("text/xml");
			ServletOutputStream outputStream = httpservletresponse.getOutputStream();
			processDoPost(inputStream, outputStream);
		}
		catch (SoapFault soapfault)
		{
			// return soapfault to the client
			httpservletresponse.setContentType("text/xml");
			ServletOutputStream faultStream = httpservletresponse.getOutputStream();
			Fault fault = soapfault.getFault();
			AvSoapSerializer faultSerializer = new AvSoapSerializer(faultStream, null, null);
			// A SAXException while writing the fault is ignored. The stream is still closed below,
			// so the client gets whatever was written.
			try {
				faultSerializer.appendBody(fault, null, null, false);
			} catch (SAXException e) {}
			faultStream.close();
		} 

		// parser exception
		catch (SAXException saxexception)
		{
			// return a soapfault to the client
			httpservletresponse.setContentType("text/xml");
			ServletOutputStream faultStream = httpservletresponse.getOutputStream();
			// Parser errors become an application-defined fault carrying the parser's message. The
			// third argument is passed exactly as given.
			Fault fault = new Fault(Fault.APPLICATION_DEFINED_FAULTCODE, saxexception.getMessage(), "Maybe", null);
			AvSoapSerializer faultSerializer = new AvSoapSerializer(faultStream, null, null);
			try {
				faultSerializer.appendBody(fault, null, null, false);
			} catch (SAXException e) {}
			faultStream.close();
		} 
	}

	/**
	 * Connect is the first of the handlers below, and all of them share one shape. A request of
	 * the wrong type makes the cast throw, and that becomes an application-defined fault. An
	 * exception from the broker call also becomes a fault with e.toString() as its text. Otherwise
	 * the DMSResult the broker returns travels inside the response, so a broker-reported error
	 * reaches the client as a normal reply, not a fault. The exception is errMethodNotImplemented,
	 * which methodHandler turns into a fault. Here the ConnectionID is created empty, passed to
	 * the broker with the request's connection info, and returned with the result.
	 */
	public BrokerResponse Connect(Object objrequest) throws SoapFault {
		logln("Connect...");
		String runcode = "No";
		ConnectRequest	request	= null;
		try	{
			// A null request casts without error. The field read inside the broker call's try then
			// throws, which also ends as a fault.
			request	= (ConnectRequest)objrequest;
		}
		catch (Throwable ex) {
			throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
		}
		
		// Created empty and handed to the broker. The response returns this same object, so
		// whatever the broker sets on it is what the client receives.
		ConnectionID	cid = new ConnectionID();
		DMSResult r = DMSResult.errNone;
		try	{
			 r = broker().Connect(cid, request.connectionInfo);
		}
		catch (Exception e)	{
		       r = DMSResult.errUnknown;
		       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
		}
		
		ConnectResponse	reply	= new ConnectResponse(cid, r);
		return reply;
	}

	/**
	 * Ends the connection named by request.connectionID. The broker's result is printed to
	 * standard output and returned in the response.
	 */
	public BrokerResponse Disconnect(Object objrequest) throws SoapFault {
        logln("Disconnect...");
		String runcode = "No";
		DisconnectRequest	request	= null;
		try	{
			request	= (DisconnectRequest)objrequest;
		}
		catch (Throwable ex) {
			throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
		}
		DMSResult r = DMSResult.errNone;
		try {
			r = broker().Disconnect(request.connectionID);
			logln("Disconnect has been called with result: " + r.toString());
		}
		catch	(Exception e){
		       r = DMSResult.errUnknown;
		       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
		}

		DisconnectResponse	reply	= new DisconnectResponse(r);
		return reply;
	}
	
	/**
	 * Passes the connection ID to the broker's Heartbeat and returns its result. Unlike most
	 * handlers it prints no progress line, so it adds nothing to standard output on each call.
	 */
	public BrokerResponse Heartbeat(Object objrequest) throws SoapFault	{
		String runcode = "No";
	HeartbeatRequest	request	= null;
	try	{
		request	= (HeartbeatRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
		r = broker().Heartbeat(request.connectionID);
	}
	catch	(Exception e){
	    r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	HeartbeatResponse	reply	= new HeartbeatResponse(r);
	return reply;
	}
	
	/**
	 * Asks the broker to delete the job identified by the request's connection and job IDs. The
	 * reply carries only the DMSResult.
	 */
	public BrokerResponse DeleteJob(Object objrequest) throws SoapFault	{
		logln("DeleteJob...");
		String runcode = "No";
		DeleteJobRequest	request	= null;
		try	{
			request	= (DeleteJobRequest)objrequest;
}
		catch (Throwable ex) {
			throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
		}
	DMSResult r = DMSResult.errNone;
	try {
	    r = broker().DeleteJob(request.connectionID, request.jobID);
	}
	catch	(Exception e){
	    r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	
	DeleteJobResponse	reply	= new DeleteJobResponse(r);
	return reply;
	}
	
	/**
	 * Forwards the user name, service name and request.map to the broker's PurgeJobs unchanged.
	 * The reply carries only the result.
	 */
	public BrokerResponse PurgeJobs(Object objrequest) throws SoapFault	{
		logln("PurgeJobs...");
		String runcode = "No";
		PurgeJobsRequest	request	= null;
	try	{
		request	= (PurgeJobsRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	    r = broker().PurgeJobs(request.connectionID, request.userName, request.serviceName, request.map);
	}
	catch	(Exception e){
	    r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	PurgeJobsResponse	reply	= new PurgeJobsResponse(r);
	return reply;
	}

	/**
	 * Deletes one named profile of one named service for the calling connection. The reply carries
	 * only the DMSResult.
	 */
	public BrokerResponse DeleteProfile(Object objrequest) throws SoapFault	{
		logln("DeleteProfile...");
		String runcode = "No";
		DeleteProfileRequest	request	= null;
	try	{
		request	= (DeleteProfileRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	    r = broker().DeleteProfile(request.connectionID, request.serviceName, request.profileName);
	}
	catch	(Exception e){
	    r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	DeleteProfileResponse	reply	= new DeleteProfileResponse(r);
	return reply;
	}	
	/**
	 * Cancels the identified job through the broker. The same connection-and-job-ID shape is used
	 * by PauseJob, ResumeJob, RestartJob and KickOffJob.
	 */
	public BrokerResponse CancelJob(Object objrequest) throws SoapFault	{
		logln("CancelJob...");
		String runcode = "No";
		CancelJobRequest	request	= null;
	try	{
		request	= (CancelJobRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	    r = broker().CancelJob(request.connectionID, request.jobID);
	}
	catch	(Exception e){
	    r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	CancelJobResponse	reply	= new CancelJobResponse(r);
	return reply;
	}
	
	/**
	 * Pauses the identified job and returns the broker's result.
	 */
	public BrokerResponse PauseJob(Object objrequest) throws SoapFault	{
		logln("PauseJob...");
		String runcode = "No";
		PauseJobRequest	request	= null;
	try	{
		request	= (PauseJobRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	    r = broker().PauseJob(request.connectionID, request.jobID);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	PauseJobResponse	reply	= new PauseJobResponse(r);
	return reply;
	}
	
	/**
	 * Resumes the identified job and returns the broker's result.
	 */
	public BrokerResponse ResumeJob(Object objrequest) throws SoapFault	{
		logln("ResumeJob...");
		String runcode = "No";
		ResumeJobRequest	request	= null;
	try	{
		request	= (ResumeJobRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	    r = broker().ResumeJob(request.connectionID, request.jobID);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	ResumeJobResponse	reply	= new ResumeJobResponse(r);
	return reply;
	}
	
	/**
	 * Restarts the identified job and returns the broker's result.
	 */
	public BrokerResponse RestartJob(Object objrequest) throws SoapFault	{
		logln("RestartJob...");
		String runcode = "No";
		RestartJobRequest	request	= null;
	try	{
		request	= (RestartJobRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	    r = broker().RestartJob(request.connectionID, request.jobID);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	RestartJobResponse	reply	= new RestartJobResponse(r);
	return reply;
	}

	/**
	 * Submits a job to the named service and returns the job ID the broker assigns. The ID starts
	 * empty and is passed in for the broker to fill.
	 */
	public BrokerResponse SubmitJob(Object objrequest) throws SoapFault	{
		logln("SubmitJob...");
		String runcode = "No";
		SubmitJobRequest	request	= null;
	try	{
		request	= (SubmitJobRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	JobID jobID = new JobID();
	// Built outside the broker call's try. An exception here does not go through this handler's
	// catch; methodHandler receives it wrapped and turns it into an application-defined fault.
	JobParameterList parameterList = request.createParameterList();
	try {
	    r = broker().SubmitJob(request.connectionID, request.serviceName, request.jobInfo, parameterList, jobID);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	SubmitJobResponse	reply	= new SubmitJobResponse(jobID, r);
	return reply;
	}
	
	/**
	 * Replaces the parameters of an existing job with a list built from the request, then returns
	 * only the result. As in SubmitJob, the list is built before the try.
	 */
	public BrokerResponse SetJobParams(Object objrequest) throws SoapFault	{
		logln("SetJobParameters...");
		String runcode = "No";
		SetJobParametersRequest	request	= null;
	try	{
		request	= (SetJobParametersRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	JobParameterList parameterList = request.createParameterList();
	try {
	    r = broker().SetJobParams(request.connectionID, request.jobID, parameterList);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	SetJobParametersResponse	reply	= new SetJobParametersResponse(r);
	return reply;
	}
	
	/**
	 * Sends a message with the given info to request.recipient through the broker. The reply
	 * carries only the result.
	 */
	public BrokerResponse SubmitMessage(Object objrequest) throws SoapFault	{
		logln("SubmitMessage...");
		String runcode = "No";
		SubmitMessageRequest	request	= null;
	try	{
		request	= (SubmitMessageRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	    r = broker().SubmitMessage(request.connectionID, request.recipient, request.info);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	SubmitMessageResponse	reply	= new SubmitMessageResponse(r);
	return reply;
	}
	
	/**
	 * Sends a reply to the message identified by request.messageID. The reply carries only the
	 * result.
	 */
	public BrokerResponse SubmitReply(Object objrequest) throws SoapFault	{
		logln("SubmitReply...");
		String runcode = "No";
		SubmitReplyRequest	request	= null;
	try	{
		request	= (SubmitReplyRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	    r = broker().SubmitReply(request.connectionID, request.messageID, request.info);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	SubmitReplyResponse	reply	= new SubmitReplyResponse(r);
	return reply;
	}

	/**
	 * Submits several jobs as one named batch. The broker receives an empty batch ID and an empty
	 * vector of job IDs, and both are returned to the client with the result.
	 */
	public BrokerResponse SubmitBatch(Object objrequest) throws SoapFault	{
		logln("SubmitBatch...");
		String runcode = "No";
		SubmitBatchRequest	request	= null;
	try	{
		request	= (SubmitBatchRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	JobID batchID = new JobID();
	Vector<JobID> jiList = new Vector<JobID>();

	// Built outside the try, so an exception here reaches methodHandler wrapped, not this
	// handler's catch.
	JobStuffList jsList = request.createJobstuffList();

	try {
	    r = broker().SubmitBatch(request.connectionID, request.batchName, jsList, request.notify, jiList, batchID);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	// Building this response can throw BadDMSXMLException. That is turned into an
	// application-defined fault, just like a broker failure.
	try	{
		SubmitBatchResponse	reply	= new SubmitBatchResponse(jiList, batchID, r);
		return reply;
	}
	catch (BadDMSXMLException e)
	{
		r = DMSResult.errUnknown;
		throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	}
	
	/**
	 * Stores the results of a job: its job info and a parameter list built from the request. The
	 * list is built inside the try, so a failure there becomes a fault here.
	 */
	public BrokerResponse SubmitResults(Object objrequest) throws SoapFault	{
		logln("SubmitResults...");
		String runcode = "No";
		SubmitResultsRequest	request	= null;
	try	{
		request	= (SubmitResultsRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	    r = broker().SubmitResults(request.connectionID, request.jobID, request.jobInfo, request.createParameterList());
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	SubmitResultsResponse	reply	= new SubmitResultsResponse(r);
	return reply;
	}
	
	/**
	 * Lists job IDs through a vector that starts empty and is passed to the broker. The vector is
	 * then placed in the response. A BadDMSXMLException while building the response becomes a
	 * fault, the pattern used by every list handler below.
	 */
	public BrokerResponse ListResults(Object objrequest) throws SoapFault	{
		logln("ListResults...");
		String runcode = "No";
		ListResultsRequest	request	= null;
	try	{
		request	= (ListResultsRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	Vector<JobID> vectorOfJobID = new Vector<JobID>();
	try {
	       r = broker().ListResults(request.connectionID, vectorOfJobID);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	ListResultsResponse	reply; 
	try	{
		reply	= new ListResultsResponse(vectorOfJobID, r);
	}
	catch (BadDMSXMLException e)
	{
		throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	return reply;
	}
	
	/**
	 * Same as ListResults, except request.numOfJobs is also passed to the broker along with the
	 * empty job-ID vector.
	 */
	public BrokerResponse ListRequests(Object objrequest) throws SoapFault	{
		logln("ListRequest...");
		String runcode = "No";
		ListRequestRequest	request	= null;
	try	{
		request	= (ListRequestRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	Vector<JobID> vectorOfJobID = new Vector<JobID>();
	try {
	       r = broker().ListRequests(request.connectionID, vectorOfJobID, request.numOfJobs);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	ListRequestResponse	reply; 
	try	{
		reply	= new ListRequestResponse(vectorOfJobID, r);
	}
	catch (BadDMSXMLException e)
	{
		throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	return reply;
	}	

	/**
	 * Lists the IDs of jobs for request.jobInfo, which is passed to the broker as given. The
	 * vector of IDs is returned in the response.
	 */
	public BrokerResponse ListJobs(Object objrequest) throws SoapFault	{
		logln("ListJobs...");
		String runcode = "No";
		ListJobsRequest	request	= null;
	try	{
		request	= (ListJobsRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	Vector<JobID> vectorOfJobID = new Vector<JobID>();
	try {
	      r = broker().ListJobs(request.connectionID, request.jobInfo, vectorOfJobID);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
		    throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	ListJobsResponse	reply; 
	try	{
		reply	= new ListJobsResponse(vectorOfJobID, r);
}
	catch (BadDMSXMLException e)
	{
		throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	return reply;
	}	
	
	/**
	 * Like ListJobs, but collects JobInfo objects instead of IDs. It prints no progress line.
	 */
	public BrokerResponse ListJobsInfo(Object objrequest) throws SoapFault	{
		String runcode = "No";
		ListJobsInfoRequest	request	= null;
	try	{
		request	= (ListJobsInfoRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	Vector<JobInfo> vectorOfJobInfo = new Vector<JobInfo>();
	try {
	       r = broker().ListJobsInfo(request.connectionID, request.jobInfo, vectorOfJobInfo);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	ListJobsInfoResponse	reply; 
	try	{
	       reply	= new ListJobsInfoResponse(vectorOfJobInfo, r);
	}
	catch (BadDMSXMLException e)
	{
	       throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	return reply;
	}	

	/**
	 * Pages through job info. The state filter and the start and end indexes are passed to the
	 * broker as given. Two empty vectors go in, one for job info and one of strings, and both are
	 * returned with the result. It prints no progress line.
	 */
	public BrokerResponse ListJobsInfoSmall(Object objrequest) throws SoapFault	{
		String runcode = "No";
		ListJobsInfoSmallRequest	request	= null;
		try	{
			request	= (ListJobsInfoSmallRequest)objrequest;
		}
		catch (Throwable ex) {
			throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
		}
	DMSResult r = DMSResult.errNone;
	Vector<JobInfo> vectorOfJobInfo = new Vector<JobInfo>();
	Vector<String> vectorOfMatch = new Vector<String>();

	try {
	       r = broker().ListJobsInfoSmall(request.connectionID, request.jobInfo, 
		   request.jobstatefilter, request.startindex, request.endindex,  vectorOfMatch, vectorOfJobInfo);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	      ListJobsInfoSmallResponse	reply; 
try	{
	reply	= new ListJobsInfoSmallResponse(vectorOfJobInfo, vectorOfMatch, r);
}
catch (BadDMSXMLException e)
{
	throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}
return reply;
	}	
	
	/**
	 * Returns the profile names the broker lists for the named service, in a vector that starts
	 * empty.
	 */
	public BrokerResponse ListProfiles(Object objrequest) throws SoapFault	{
		logln("ListProfiles...");
		String runcode = "No";
		ListProfilesRequest	request	= null;
	try	{
		request	= (ListProfilesRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	Vector<String> vectorOfStrings = new Vector<String>();
	try	{
		r	= broker().ListProfiles(request.connectionID, request.serviceName, vectorOfStrings);
	}
	catch (Exception e)	{
		r = DMSResult.errUnknown;
		throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	ListProfilesResponse	reply;
	try	{
		reply	= new ListProfilesResponse(vectorOfStrings, r);
	}
	catch (BadDMSXMLException e)
	{
		throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	return reply;
	}	
	
	/**
	 * Like ListProfiles, but returns full Profile objects instead of names.
	 */
	public BrokerResponse ListProfilesInfo(Object objrequest) throws SoapFault	{
		logln("ListProfilesInfo...");
		String runcode = "No";
		ListProfilesInfoRequest	request	= null;
	try	{
		request	= (ListProfilesInfoRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	Vector<Profile> vectorOfProfiles = new Vector<Profile>();
	try	{
		r	= broker().ListProfilesInfo(request.connectionID, request.serviceName, vectorOfProfiles);
	}
	catch (Exception e)	{
		r = DMSResult.errUnknown;
		throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	ListProfilesInfoResponse	reply;
	try
	{
		reply	= new ListProfilesInfoResponse(vectorOfProfiles, r);
	}
	catch (BadDMSXMLException e)
	{
		throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	return reply;
	}	
	/**
	 * Returns the provider names the broker lists for the named service.
	 */
	public BrokerResponse ListProviders(Object objrequest) throws SoapFault	{
		logln("ListProviders...");
		String runcode = "No";
		ListProvidersRequest	request	= null;
	try	{
		request	= (ListProvidersRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	Vector<String> vectorOfStrings = new Vector<String>();
	try {
	       r = broker().ListProviders(request.connectionID, request.serviceName, vectorOfStrings);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	
	      ListProvidersResponse	reply; 
try	{
	reply	= new ListProvidersResponse(vectorOfStrings, r);
}
catch (BadDMSXMLException e)
{
	throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}
return reply;
	}	
	
	/**
	 * Fills an empty Profile for the named service and profile and returns it. The response is
	 * built inside the try, so a failure while building it also becomes a fault here.
	 */
	public BrokerResponse GetProfile(Object objrequest) throws SoapFault	{
		logln("GetProfile...");
		String runcode = "No";
		GetProfileRequest	request	= null;
	try	{
		request	= (GetProfileRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	Profile info = new Profile();
	try	{
		   r = broker().GetProfile(request.connectionID, request.serviceName, request.profileName, info);

		   GetProfileResponse	reply	= new GetProfileResponse(info, r);
			return reply;
	}
	catch (Exception e)	{
		r = DMSResult.errUnknown;
		throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	}	
	
	/**
	 * Fills an empty ProviderInfo for the named service and provider and returns it with the
	 * result.
	 */
	public BrokerResponse GetProviderInfo(Object objrequest) throws SoapFault	{
		logln("GetProviderInfo...");
		String runcode = "No";
		GetPrvdrInfRequest	request	= null;
		try	{
			request	= (GetPrvdrInfRequest)objrequest;
		}
		catch (Throwable ex) {
			throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
		}
		DMSResult r = DMSResult.errNone;
		ProviderInfo info = new ProviderInfo();
		try {
		       r = broker().GetProviderInfo(request.connectionID, request.serviceName, request.providerName, info);
		}
		catch (Exception e){
			r = DMSResult.errUnknown;
			throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
		}

		GetPrvdrInfResponse	reply	= new GetPrvdrInfResponse(info, r);
		return reply;
		}	
	
	/**
	 * Adds a profile under the given name to the named service. Both the name and the Profile
	 * object come from the request's own methods, called inside the try.
	 */
	public BrokerResponse AddProfile(Object objrequest) throws SoapFault	{
		logln("AddProfile...");
		String runcode = "No";
		AddProfileRequest	request	= null;
	try	{
		request	= (AddProfileRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	       r = broker().AddProfile(request.connectionID, request.serviceName, request.getProfileName(), 
			   request.createProfile());
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	
	      AddProfileResponse	reply	= new AddProfileResponse(r);
	return reply;
	}	
	
	/**
	 * Same inputs as AddProfile but calls the broker's UpdateProfile. The response is built inside
	 * the try.
	 */
	public BrokerResponse UpdateProfile(Object objrequest) throws SoapFault	{
		 logln("UpdateProfile...");
		String runcode = "No";
		UpdatePrflRequest	request	= null;
	try	{
		request	= (UpdatePrflRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	       r = broker().UpdateProfile(request.connectionID, request.serviceName, request.getProfileName(),
			   request.createProfile());
	       UpdatePrflResponse	reply	= new UpdatePrflResponse(r);
	       return reply;
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	}	
	
	/**
	 * Registers a provider for a service. The provider name, machine name, app name and info are
	 * passed from the request as given.
	 */
	public BrokerResponse AddProvider(Object objrequest) throws SoapFault	{
		logln("AddProvider...");
		String runcode = "No";
		AddProviderRequest	request	= null;
	try	{
		request	= (AddProviderRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	       r = broker().AddProvider(request.connectionID, request.serviceName, request.providerName, 
			   request.machineName, request.appName, request.info);
	}
	catch	(Exception e){
	r = DMSResult.errUnknown;
	throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	
	AddProviderResponse	reply	= new AddProviderResponse(r);
	return reply;
	}	
	
	/**
	 * Removes the named provider from the named service and returns only the result.
	 */
	public BrokerResponse DeleteProvider(Object objrequest) throws SoapFault	{
		logln("DeleteProvider...");
		String runcode = "No";
		DelProviderRequest	request	= null;
	try	{
		request	= (DelProviderRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	       r = broker().DeleteProvider(request.connectionID, request.serviceName, request.providerName);
	}
	catch	(Exception e){
		r = DMSResult.errUnknown;
		throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	
	      DelProviderResponse	reply	= new DelProviderResponse(r);
	return reply;
	}	
	
	/**
	 * Replaces the info of the named provider of the named service with request.info.
	 */
	public BrokerResponse SetProviderInfo(Object objrequest) throws SoapFault	{
		logln("SetProviderInfo...");
		String runcode = "No";
		SetPrvdrInfRequest	request	= null;
	try	{
		request	= (SetPrvdrInfRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	       r = broker().SetProviderInfo(request.connectionID, request.serviceName, request.providerName, request.info);
	}
	catch	(Exception e){
		r = DMSResult.errUnknown;
		throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	
	      SetPrvdrInfResponse	reply	= new SetPrvdrInfResponse(r);
	return reply;
	}	

	/**
	 * Stores a capabilities list built from the request. The broker receives the provider name
	 * before the service name, the reverse of the provider calls above.
	 */
	public BrokerResponse SetCapabilities(Object objrequest) throws SoapFault	{
		logln("SetCapabilities...");
		String runcode = "No";
		SetCapabilitiesRequest	request	= null;
	try	{
		request	= (SetCapabilitiesRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	       r = broker().SetCapabilities(request.connectionID, request.providerName, 
			   request.serviceName, request.createParameterList());
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	
	        SetCapabilitiesResponse	reply	= new SetCapabilitiesResponse(r);
return reply;
	}	
	
	/**
	 * Fills an empty CapabilitiesParameterList for the given provider and service, again with the
	 * provider name first. Building the response can fail with BadDMSXMLException, which becomes a
	 * fault.
	 */
	public BrokerResponse GetCapabilities(Object objrequest) throws SoapFault	{
		logln("GetCapabilities...");
		String runcode = "No";
		GetCapabilitiesRequest	request	= null;
	try	{
		request	= (GetCapabilitiesRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	CapabilitiesParameterList caps = new CapabilitiesParameterList();
	try {
	       r = broker().GetCapabilities(request.connectionID, request.providerName, 
		   request.serviceName, caps);
	}
	catch	(Exception e){
	r = DMSResult.errUnknown;
	throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	
	GetCapabilitiesResponse	reply; 
try {
	

    reply	= new GetCapabilitiesResponse(caps, r);
	
}
catch (BadDMSXMLException e) {
    throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}
return reply;
	}	
	
	/**
	 * Sets the info of the named user and returns only the result.
	 */
	public BrokerResponse SetUserInfo(Object objrequest) throws SoapFault	{
		logln("SetUserInfo...");
		String runcode = "No";
		SetUserInfoRequest	request	= null;
	try	{
		request	= (SetUserInfoRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try {
	       r = broker().SetUserInfo(request.connectionID, request.userName, 
		   request.info);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	
	SetUserInfoResponse	reply	= new SetUserInfoResponse(r);
	return reply;
	}		
	
	/**
	 * Returns the names of connected providers for the named service, collected in a vector that
	 * starts empty.
	 */
	public BrokerResponse ListConnectedProviders(Object objrequest) throws SoapFault	{
		logln("ListConnectedProviders...");
		String runcode = "No";
		      ListConPrvdrsReq	request	= null;
	try	{
		request	= (ListConPrvdrsReq)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	Vector<String> vectorOfStrings = new Vector<String>();
	try {
	       r = broker().ListConnectedProviders(request.connectionID, request.serviceName, vectorOfStrings);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	ListConPrvdrsResp	reply; 
try	{
	reply	= new ListConPrvdrsResp(vectorOfStrings, r);
}
catch (BadDMSXMLException e)
{
	throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}
return reply;
	}	

	/**
	 * Lists message IDs that match request.info, passed to the broker as given, through an empty
	 * vector that goes into the response.
	 */
	public BrokerResponse ListMessages(Object objrequest) throws SoapFault	{
		logln("ListMessages...");
		String runcode = "No";
		ListMessagesRequest	request	= null;
	try	{
		request	= (ListMessagesRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	Vector<MessageID> vectorOfMessageIDs = new Vector<MessageID>();
	try {
	       r = broker().ListMessages(request.connectionID, request.info,  vectorOfMessageIDs);
	}
	catch	(Exception e){
	r = DMSResult.errUnknown;
	throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	ListMessagesResponse	reply; 
try {
	reply	= new ListMessagesResponse(vectorOfMessageIDs, r);
}
	catch (BadDMSXMLException e) {
		throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	return reply;
	}	
	
	/**
	 * Lists message IDs for the calling connection only. No filter is sent, just the connection ID
	 * and an empty vector.
	 */
	public BrokerResponse ListMyMessages(Object objrequest) throws SoapFault	{
		logln("ListMyMessages...");
		String runcode = "No";
		ListMyMessagesRequest	request	= null;
	try	{
		request	= (ListMyMessagesRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
		 Vector<MessageID> vectorOfMessageIDs = new Vector<MessageID>();
	try {
	r = broker().ListMyMessages(request.connectionID, vectorOfMessageIDs);
	}
	catch	(Exception e){
	     r = DMSResult.errUnknown;
	     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	ListMyMessagesResponse	reply; 
try {
	reply	= new ListMyMessagesResponse(vectorOfMessageIDs, r);
}
	catch (BadDMSXMLException e) {
		throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	return reply;
	}	
	
	/**
	 * Returns the service names the broker lists, in a vector that starts empty.
	 */
	public BrokerResponse ListServices(Object objrequest) throws SoapFault	{
		logln("ListServices...");
		String runcode = "No";
		ListServicesRequest	request	= null;
	try	{
		request	= (ListServicesRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
		 Vector<String> vectorOfStrings = new Vector<String>();
	try {
	r = broker().ListServices(request.connectionID, vectorOfStrings);
	}
	catch	(Exception e){
	     r = DMSResult.errUnknown;
	     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	ListServicesResponse	reply; 
try {
	reply	= new ListServicesResponse(vectorOfStrings, r);
}
	catch (BadDMSXMLException e) {
		throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	return reply;
	}	
	
	
	/**
	 * Returns the names of connected services, in a vector that starts empty.
	 */
	public BrokerResponse ListConnectedServices(Object objrequest) throws SoapFault	{
		logln("ListConnectedServices...");
		String runcode = "No";
		     ListConSrvcsReq	request	= null;
	try	{
		request	= (ListConSrvcsReq)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	Vector<String> vectorOfStrings = new Vector<String>();
	try {
		 r = broker().ListConnectedServices(request.connectionID, vectorOfStrings);
	}
	catch	(Exception e){
	       r = DMSResult.errUnknown;
	       throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

	
	ListConSrvcsResp	reply; 
try	{
	reply	= new ListConSrvcsResp(vectorOfStrings, r);
}
catch (BadDMSXMLException e)
{
	throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}
return reply;
	
		
	}	
	
	/**
	 * Fills an empty ServiceParameterList with the named service's raw input parameters. The same
	 * shape serves the three parameter-list getters below, which differ only in the broker method
	 * they call.
	 */
	public BrokerResponse GetRawServiceInputParameterList(Object objrequest) throws SoapFault	{
		logln("GetRawServiceInputParameterList...");
		String runcode = "No";
		GetRawInSParamRequest	request	= null;
	try	{
		request	= (GetRawInSParamRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	ServiceParameterList	slist	= new ServiceParameterList();
try	{
	r = broker().GetRawServiceInputParameterList(request.connectionID, request.serviceName, slist);
}
catch	(Exception e){
   r = DMSResult.errUnknown;
    throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
     GetRawInSParamResponse	reply	= new GetRawInSParamResponse(slist, r);
return reply;
	
	
	}		
	
	/**
	 * Fills an empty ServiceParameterList through the broker's GetServiceInputParameterList.
	 */
	public BrokerResponse GetServiceInputParameterList(Object objrequest) throws SoapFault	{
		logln("GetServiceInputParameterList...");
		String runcode = "No";
		GetInSParamRequest	request	= null;
	try	{
		request	= (GetInSParamRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	ServiceParameterList	slist	= new ServiceParameterList();
try	{
	r = broker().GetServiceInputParameterList(request.connectionID, request.serviceName, slist);
}
catch	(Exception e){
     r = DMSResult.errUnknown;
     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
    GetInSParamResponse	reply	= new GetInSParamResponse(slist, r);
return reply;
	
	}	
	
	/**
	 * Fills an empty ServiceParameterList through the broker's
	 * GetOfflineServiceInputParameterList.
	 */
	public BrokerResponse GetOfflineServiceInputParameterList(Object objrequest) throws SoapFault	{
		logln("GetOfflnServiceInParameterList...");
		String runcode = "No";
		  GetOffInSParamReq	request	= null;
	try	{
		request	= (GetOffInSParamReq)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	ServiceParameterList	slist	= new ServiceParameterList();
try	{
	r = broker().GetOfflineServiceInputParameterList(request.connectionID, request.serviceName, slist);
}
catch	(Exception e){
     r = DMSResult.errUnknown;
     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
      GetOffInSParamRes	reply	= new GetOffInSParamRes(slist, r);
return reply;
	
	}	
	
	/**
	 * Fills an empty ServiceParameterList with the named service's output parameters.
	 */
	public BrokerResponse GetServiceOutputParameterList(Object objrequest) throws SoapFault	{
		logln("GetRawServiceOutputParameterList...");
		String runcode = "No";
		GetOutSParamRequest	request	= null;
	try	{
		request	= (GetOutSParamRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	ServiceParameterList	slist	= new ServiceParameterList();
try	{
	r = broker().GetServiceOutputParameterList(request.connectionID, request.serviceName, slist);
}
catch	(Exception e){
     r = DMSResult.errUnknown;
     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
      GetOutSParamResponse	reply	= new GetOutSParamResponse(slist, r);
return reply;
	
	}		
	
	/**
	 * Sets both the input and output parameter lists of a service in one broker call. Both lists
	 * are built from the request inside the try.
	 */
	public BrokerResponse SetServiceParameterList(Object objrequest) throws SoapFault	{
		logln("SetServiceParameterList...");
		String runcode = "No";
		SetSParamRequest	request	= null;
	try	{
		request	= (SetSParamRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
try	{
	r = broker().SetServiceParameterList(request.connectionID, request.serviceName, request.createInParameterList(), request.createOutParameterList());
}
catch	(Exception e){
     r = DMSResult.errUnknown;
     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
    SetSParamResponse	reply	= new SetSParamResponse(r);
return reply;
		
	}	

	/**
	 * Fills an empty ServiceInfo for the named service. The response is built inside the try, so
	 * reply is assigned before the return whenever no fault is thrown.
	 */
	public BrokerResponse GetServiceInfo(Object objrequest) throws SoapFault	{
		logln("GetServiceInfo...");
		String runcode = "No";
		GetSrvcInfResponse   reply = null;
		GetSrvcInfRequest	request	= null;
	try	{
		request	= (GetSrvcInfRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	ServiceInfo info = new ServiceInfo();
try	{
	r = broker().GetServiceInfo(request.connectionID, request.serviceName, info);
    reply	= new GetSrvcInfResponse(info, r);
}
catch	(Exception e){
     r = DMSResult.errUnknown;
     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }

return reply;
	}	
	
	/**
	 * Replaces a service's info with an object built by request.createInfo() inside the try.
	 */
	public BrokerResponse SetServiceInfo(Object objrequest) throws SoapFault	{
		logln("SetServiceInfo...");
		String runcode = "No";
		SetSrvcInfRequest	request	= null;
	try	{
		request	= (SetSrvcInfRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try	{
		r = broker().SetServiceInfo(request.connectionID, request.serviceName, request.createInfo());
	}
	catch	(Exception e){
	     r = DMSResult.errUnknown;
	     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	    }
	    SetSrvcInfResponse	reply	= new SetSrvcInfResponse(r);
	return reply;
	}	

	/**
	 * Creates a service with the given name and an info object built from the request.
	 */
	public BrokerResponse AddService(Object objrequest) throws SoapFault	{
		logln("AddService...");
		String runcode = "No";
		AddServiceRequest	request	= null;
	try	{
		request	= (AddServiceRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	try	{
		r = broker().AddService(request.connectionID, request.serviceName, request.createInfo());
	}
	catch	(Exception e){
	     r = DMSResult.errUnknown;
	     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	    }
	    AddServiceResponse	reply	= new AddServiceResponse(r);
	return reply;
    
	}		
	
	/**
	 * Deletes the named service and returns only the result.
	 */
	public BrokerResponse DeleteService(Object objrequest) throws SoapFault	{
		logln("DeleteService...");
		String runcode = "No";
		DelServiceRequest	request	= null;
	try	{
		request	= (DelServiceRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
try	{
	r = broker().DeleteService(request.connectionID, request.serviceName);
}
catch	(Exception e){
     r = DMSResult.errUnknown;
     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
      DelServiceResponse	reply	= new DelServiceResponse(r);
return reply;
	}
	
	/**
	 * Fills an empty MessageInfo for the message identified by request.id and returns it. A
	 * BadDMSXMLException from the response constructor becomes a fault.
	 */
	public BrokerResponse AcceptMessage(Object objrequest) throws SoapFault	{
		logln("AcceptMessage...");
		String runcode = "No";
		AcceptMessageRequest	request	= null;
	try	{
		request	= (AcceptMessageRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	AcceptMessageResponse	reply; 
	MessageInfo info = new MessageInfo();
	try {
	r = broker().AcceptMessage(request.connectionID, request.id, info);
	}
	catch	(Exception e){
	     r = DMSResult.errUnknown;
	     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
try {
	reply	= new AcceptMessageResponse(info, r);
}
catch (BadDMSXMLException e) {
	throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}
return reply;
	}		
	
	/**
	 * Deletes the message identified by request.id. Even this result-only response can throw
	 * BadDMSXMLException, so it is wrapped like the list responses.
	 */
	public BrokerResponse DeleteMessage(Object objrequest) throws SoapFault	{
		logln("DeleteMessage...");
		String runcode = "No";
		DeleteMsgRequest	request	= null;
	try	{
		request	= (DeleteMsgRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	DeleteMsgResponse	reply; 
try	{
	r = broker().DeleteMessage(request.connectionID, request.id);
}
catch	(Exception e){
    r = DMSResult.errUnknown;
    throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }

    try {
	    reply	= new DeleteMsgResponse(r);
    }
    catch (BadDMSXMLException e) {
	    throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
    return reply;
		}	
	
	/**
	 * Fills an empty MessageInfo for the given message ID and returns it with the result.
	 */
	public BrokerResponse GetMessageInfo(Object objrequest) throws SoapFault	{
		logln("GetMessageInfo...");
		String runcode = "No";
		GetMsgInfoRequest	request	= null;
	try	{
		request	= (GetMsgInfoRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	
	MessageInfo info = new MessageInfo();
	GetMsgInfoResponse	reply; 
try	{
	r = broker().GetMessageInfo(request.connectionID, request.id, info);
}
catch	(Exception e){
	r = DMSResult.errUnknown;
	throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

try	{
		reply	= new GetMsgInfoResponse(info, r);
}
catch (BadDMSXMLException e)	{
	throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}
return reply;
		
		
		
	}
	
	/**
	 * Passes empty JobInfo and JobParameterList objects to the broker's AcceptRequests for the
	 * given job ID, then returns both with the result.
	 */
	public BrokerResponse AcceptRequests(Object objrequest) throws SoapFault	{
		logln("AcceptRequest...");
		String runcode = "No";
		AcceptRequestRequest	request	= null;
	try	{
		request	= (AcceptRequestRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;

	JobInfo	jobInfo = new JobInfo();
	JobParameterList	parameterList = new JobParameterList();
	AcceptRequestResponse	reply; 
try {
	r = broker().AcceptRequests(request.connectionID, request.jobID, jobInfo, parameterList);
}
catch	(Exception e)	{
	r = DMSResult.errUnknown;
	throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}

try	{
	reply	= new AcceptRequestResponse(jobInfo, parameterList, r);
}
catch	(BadDMSXMLException e)	{
	throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}
return reply;
}	

/**
 * Returns the user names the broker lists, in a vector that starts empty.
 */
public BrokerResponse ListUsers(Object objrequest) throws SoapFault	{
	logln("ListUsers...");
	String runcode = "No";
	ListUsersRequest	request	= null;
try	{
	request	= (ListUsersRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;
Vector<String> vectorOfStrings = new Vector<String>();
try {
 r = broker().ListUsers(request.connectionID, vectorOfStrings);
}
catch	(Exception e){
     r = DMSResult.errUnknown;
     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}

    
ListUsersResponse	reply; 
try	{
	reply	= new ListUsersResponse(vectorOfStrings, r);
}
catch (BadDMSXMLException e)
{
	throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}
return reply;
		

	}		

/**
 * Like ListUsers, but collects UserInfo objects instead of names.
 */
public BrokerResponse ListUsersInfo(Object objrequest) throws SoapFault	{
    logln("ListUsersInfo...");
String runcode = "No";
ListUsersInfoRequest	request	= null;
try	{
	request	= (ListUsersInfoRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;
Vector<UserInfo> vectorOfUserInfo = new Vector<UserInfo>();
try {
 r = broker().ListUsersInfo(request.connectionID, vectorOfUserInfo);
}
catch	(Exception e){
     r = DMSResult.errUnknown;
     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);

}

    
ListUsersInfoResponse	reply; 
try	{
	reply	= new ListUsersInfoResponse(vectorOfUserInfo, r);
}
catch (BadDMSXMLException e)
{
	throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}
return reply;

	}	
/**
 * Returns the names of connected users, in a vector that starts empty.
 */
public BrokerResponse ListConnectedUsers(Object objrequest) throws SoapFault	{
	logln("ListConnectedUsers...");
	String runcode = "No";
	ListConUsersRequest	request	= null;
try	{
	request	= (ListConUsersRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;
Vector<String> vectorOfStrings = new Vector<String>();

try	{
	r = broker().ListConnectedUsers(request.connectionID, vectorOfStrings);
}
catch	(Exception e){
     r = DMSResult.errUnknown;
	     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	   }
	ListConUsersResponse	reply; 
try {
	reply	= new ListConUsersResponse(vectorOfStrings, r);
}
catch (BadDMSXMLException e) {
	throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}
return reply;
	}		

/**
 * Fills empty JobInfo and result-parameter objects for the given job. The response is built inside
 * the try, so constructor failures also become faults.
 */
public BrokerResponse AcceptResults(Object objrequest) throws SoapFault	{
	logln("AcceptResults...");
	String runcode = "No";
	AcceptResultsRequest	request	= null;
try	{
	request	= (AcceptResultsRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;

JobInfo	jobInfo = new JobInfo();
JobParameterList	jobResults	= new JobParameterList();
AcceptResultsResponse	reply	=	null; 


try	{
	r = broker().AcceptResults(request.connectionID, request.jobID, jobInfo, jobResults);
	reply	= new AcceptResultsResponse(jobInfo, jobResults, r);
}
catch (Exception e){
    r = DMSResult.errUnknown;
    throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}

return reply;
	}	

/**
 * Fills an empty JobParameterList with the results of the given job. It is built and wrapped in
 * the response inside one try.
 */
public BrokerResponse GetJobResults(Object objrequest) throws SoapFault	{
	logln("GetJobResults...");
	String runcode = "No";
	GetJobResultsRequest	request	= null;
try	{
	request	= (GetJobResultsRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;

JobParameterList	jobResults	= new JobParameterList();
GetJobResultsResponse	reply	=	null; 

try	{
	r = broker().GetJobResults(request.connectionID, request.jobID, jobResults);
	reply	= new GetJobResultsResponse(jobResults, r);
}
catch (Exception e){
    r = DMSResult.errUnknown;
    throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}
return reply;
	}	

/**
 * Two IDs are sent: request.connectionID for the caller and request.idToCheck for the connection
 * being asked about. The ConnectionInfo for the latter is returned.
 */
public BrokerResponse GetConnectionInfo(Object objrequest) throws SoapFault	{
	logln("GetConnectionInfo...");
	String runcode = "No";
	GetConInfoRequest	request	= null;
try	{
	request	= (GetConInfoRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;
ConnectionInfo info = new ConnectionInfo();
try	{
	r = broker().GetConnectionInfo(request.connectionID, request.idToCheck, info);
}
catch (Exception e){
    r = DMSResult.errUnknown;
    throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}

GetConInfoResponse	reply; 
reply	= new GetConInfoResponse(info, r);

return reply;
	}	

/**
 * The cast is guarded by catch (Exception), not Throwable. A failed cast is still a
 * ClassCastException and becomes the same fault. An empty JobInfo is then filled for the given
 * job.
 */
public BrokerResponse GetJobInfo(Object objrequest) throws SoapFault	{
	logln("GetJobInfo...");
	String runcode = "No";
	GetJobInfoRequest	request	= null;
try	{
	request	= (GetJobInfoRequest)objrequest;
}
catch (Exception ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;

JobInfo jobInfo	= new JobInfo();


try	{
	r = broker().GetJobInfo(request.connectionID, request.jobID, jobInfo);
}
catch (Exception e){
    r = DMSResult.errUnknown;
    throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}
GetJobInfoResponse	reply	= new GetJobInfoResponse(jobInfo, r);
return reply;
	}		

/**
 * Replaces the given job's info with request.info and returns only the result.
 */
public BrokerResponse SetJobInfo(Object objrequest) throws SoapFault	{
	logln("SetJobInfo...");
	String runcode = "No";
	SetJobInfoRequest	request	= null;
try	{
	request	= (SetJobInfoRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;
try	{
	r = broker().SetJobInfo(request.connectionID, request.jobID, request.info);
}
catch	(Exception e){
     r = DMSResult.errUnknown;
     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
    SetJobInfoResponse	reply	= new SetJobInfoResponse(r);
return reply;
		
		
	
	}	

/**
 * Fills an empty JobParameterList with the given job's parameters and returns it.
 */
public BrokerResponse GetJobParams(Object objrequest) throws SoapFault	{
	logln("GetJobParams...");
	String runcode = "No";
	GetJobParamsRequest	request	= null;
try	{
	request	= (GetJobParamsRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;
JobParameterList jobParams = new JobParameterList();
try	{
	r = broker().GetJobParams(request.connectionID, request.jobID, jobParams );
}
catch	(Exception e){
     r = DMSResult.errUnknown;
     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
GetJobParamsResponse	reply	= new GetJobParamsResponse(jobParams, r);
return reply;
		

	}


/**
 * Fills an empty UserInfo for the named user and returns it with the result.
 */
public BrokerResponse GetUserInfo(Object objrequest) throws SoapFault	{
	logln("GetUserInfo...");
	String runcode = "No";
	GetUserInfoRequest	request	= null;
try	{
	request	= (GetUserInfoRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;
UserInfo info = new UserInfo();
try	{
	r = broker().GetUserInfo(request.connectionID, request.userName, info);
}
catch (Exception e)	{
	r = DMSResult.errUnknown;
	throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}

GetUserInfoResponse	reply	= new GetUserInfoResponse(info, r);
return reply;
	}	

/**
 * Creates a user from the request's name, password and user info. In the request log the password
 * element's text appears masked, as processDoPost shows.
 */
public BrokerResponse AddUser(Object objrequest) throws SoapFault	{
	logln("AddUser...");
	String runcode = "No";
	AddUserRequest	request	= null;
try	{
	request	= (AddUserRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;
try {
	r = broker().AddUser(request.connectionID, request.userName, request.password, request.userInfo);
}
catch	(Exception e) {
	r = DMSResult.errUnknown;
	throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}

AddUserResponse	reply	= new AddUserResponse(r);
return reply;
		
	}	

/**
 * Deletes the named user and returns only the result.
 */
public BrokerResponse DeleteUser(Object objrequest) throws SoapFault	{
	logln("DeleteUser...");
String runcode = "No";
DeleteUserRequest	request	= null;
try	{
	request	= (DeleteUserRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;
try {
	r = broker().DeleteUser(request.connectionID, request.userName);
}
catch	(Exception e){
	r = DMSResult.errUnknown;
     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
    DeleteUserResponse	reply	= new DeleteUserResponse(r);
return reply;
		
		
		

	}	

/**
 * Passes the user name and request.newPassword to the broker and returns only the result.
 */
public BrokerResponse ChangePassword(Object objrequest) throws SoapFault	{
	logln("ChangePassword...");
String runcode = "No";
ChangePasswordRequest	request	= null;
try	{
	request	= (ChangePasswordRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;
try {
	r = broker().ChangePassword(request.connectionID, request.userName, request.newPassword);
}
catch	(Exception e){
	r = DMSResult.errUnknown;
     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
    ChangePasswordResponse	reply	= new ChangePasswordResponse(r);
return reply;

	}	


/**
 * Fills an empty Version through the broker and returns it with the result.
 */
public BrokerResponse GetVersion(Object objrequest) throws SoapFault	{
	logln("GetVersion...");
	String runcode = "No";
	GetVersionRequest	request	= null;
	try	{
		request	= (GetVersionRequest)objrequest;
	}
	catch (Throwable ex) {
		throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
	}
	DMSResult r = DMSResult.errNone;
	Version version = new Version();
	try {
		r = broker().GetVersion(request.connectionID, version);
	}
	catch	(Exception e){
		r = DMSResult.errUnknown;
		throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
	}
	GetVersionResponse	reply	= new GetVersionResponse(version, r);
	return reply;

	}

/**
 * Allocates a job for the named service from request.info and request.updateCount, and returns the
 * job ID the broker fills.
 */
public BrokerResponse AllocateJob(Object objrequest) throws SoapFault {
    logln("AllocateJob...");
    String runcode = "No";
    AllocateJobRequest request = null;
    try	{
	    request	= (AllocateJobRequest)objrequest;
    }
    catch (Throwable ex) {
	    throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
    }
    DMSResult r = DMSResult.errNone;
    JobID jobID = new JobID();
    try	{
	    r = broker().AllocateJob(request.connectionID, request.serviceName, request.info, request.updateCount, jobID);
    }
    catch (Exception e)	{
	    r = DMSResult.errUnknown;
	    throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
    AllocateJobResponse	reply	= new AllocateJobResponse(jobID, r);
    return reply;
	
}

/**
 * Starts the job identified by the request. It uses the same connection-and-job-ID shape as
 * CancelJob.
 */
public BrokerResponse KickOffJob(Object objrequest) throws SoapFault	{
logln("KickOffJob...");
String runcode = "No";
KickOffJobRequest	request	= null;
try	{
	request	= (KickOffJobRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;
try {
	r = broker().KickOffJob(request.connectionID, request.jobID);
}
catch	(Exception e){
     r = DMSResult.errUnknown;
     throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
    KickOffJobResponse	reply	= new KickOffJobResponse(r);
return reply;

	}	

/**
 * Collects ServiceInfo objects in a vector that starts empty. Any BadDMSXMLException from building
 * the response becomes an application-defined fault.
 */
public BrokerResponse ListServicesInfo(Object objrequest) throws SoapFault	{
	logln("ListServicesInfo...");
String runcode = "No";
ListServicesInfoRequest request = null;
try {
	request	= (ListServicesInfoRequest)objrequest;
}
catch (Throwable ex) {
	throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}


// Make a JAVA call to get the list of services info
DMSResult r = DMSResult.errNone;
Vector<ServiceInfo> infoVector = new Vector<ServiceInfo>();
try {
	r = broker().ListServicesInfo(request.connectionID, infoVector);
}
catch (Exception e)	{
	r = DMSResult.errUnknown;
	throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}

try {
	ListServicesInfoResponse	reply = new ListServicesInfoResponse(infoVector, r);
    return reply;
}
catch (BadDMSXMLException e)
{
	r = DMSResult.errUnknown;
	throw SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
    }
	}	

/**
 * Adds request.jobInfo to the info of the given job. The reply carries only the result.
 */
public BrokerResponse AddToJobInfo(Object objrequest) throws SoapFault   {
    logln("AddToJobInfo...");
    String runcode = "No";
AddJobInfoRequest	request	= null;
try	{
	request	= (AddJobInfoRequest)objrequest;
}
catch (Throwable ex) {
    throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;
try	{
    r = broker().AddToJobInfo(request.connectionID, request.jobID, request.jobInfo);
}
catch (Exception e)	{
    r = DMSResult.errUnknown;
    throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}

AddJobInfoResponse reply = new AddJobInfoResponse(r);
return reply;
	}

/**
 * Adds parameters built from the request to the given job. The list is built inside the try, so a
 * failure there becomes a fault here.
 */
public BrokerResponse AddJobParameters(Object objrequest) throws SoapFault   {
    logln("AddJobParameters...");
    String runcode = "No";
AddJobParametersRequest request = null;
try {
    request = (AddJobParametersRequest)objrequest;
}
catch (Throwable ex) {
    throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
}
DMSResult r = DMSResult.errNone;
try	{
    r = broker().AddJobParameters(request.connectionID, request.jobID, request.createParameterList());
}
catch (Exception e)	{
    r = DMSResult.errUnknown;
    throw	SoapFault.createApplicationDefinedFault(e.toString(), runcode, null);
}

	AddJobParametersResponse	reply = new AddJobParametersResponse(r);
	return reply;
	    }
	
	/**
	 * Maps a parsed body to a handler. The element must be in the broker namespace and its name
	 * must end in "Request". The suffix is removed to get the method name: "ConnectRequest" (14
	 * characters) becomes "Connect". The public one-argument method taking Object with that name
	 * is then run through methodHandler. A name without the suffix, or a handler that yields no
	 * message, becomes an invalid-request fault.
	 */
	public MESSAGE invoke(MESSAGE message) throws SoapFault
	{
		String runcode = "No";
		NodeInfo call = message.body;
		// Checked first, so a body from any other namespace is rejected before a method is looked
		// up.
		if (!call.elementURI.equals("urn:schemas-avid-com:dmsbroker"))
			throw SoapFault.createInvalidRequestFault("BROKER SERVER: Interface '"+call.elementURI+"' not supported", "No");
		Method method = null;
		MESSAGE msg = null;
		String sName = call.elementNCName;
		if (sName.endsWith("Request"))
		{
			// 7 is the length of "Request"; the name ends with it here, so the substring cannot go
			// out of range.
			String methodName = sName.substring(0, sName.length()-7);
			try
			{
				// getMethod throws NoSuchMethodException when there is no such method, rather than
				// returning null. The catch below turns that into an application-defined fault.
				method = getClass().getMethod(methodName, Object.class);
				if (null != method)
					msg = methodHandler(method, message);
			}
			catch (SoapFault fault)
			{
				// Rethrown as it is, so faults from methodHandler keep their own fault code
				// instead of becoming application-defined faults.
				throw fault;
			}
			catch (Throwable ex)
			{
			    logln(ex.toString());
                    throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
			}
		}
		// method is still null only when the element name did not end in "Request", because a
		// failed lookup has already thrown.
		if (null == method)
			throw SoapFault.createInvalidRequestFault("BROKER SERVER: Method '"+call.elementNCName+"' not supported", "No");
		else if (null == msg)
			throw SoapFault.createInvalidRequestFault("BROKER SERVER: Method '"+call.elementNCName+"' invocation failed.", "No");
		return msg;
	}

	/**
	 * Requires a Content-Type starting with "text/xml" and a SOAPMethodName header, and throws an
	 * invalid-request fault if either is missing. The header is split at the first '#':
	 * "urn:a#Connect" gives the URI "urn:a" and the name "Connect". With no '#', the URI stays
	 * null and the whole header is the name.
	 */
	public static NodeInfo processHTTPHeaders(HttpServletRequest httpservletrequest, boolean flag) throws SoapFault
	{
		String contentType = httpservletrequest.getContentType();
		if (contentType == null || !contentType.startsWith("text/xml"))
			throw SoapFault.createInvalidRequestFault("Wrong Content-Type", "No");
		String methodName = httpservletrequest.getHeader("SOAPMethodName");
		if (methodName == null)
			throw SoapFault.createInvalidRequestFault("Missing SOAP Method Name", "No");
		int hashIndex = methodName.indexOf('#');
		String methodURI = null;
		if (hashIndex != -1)
		{
			methodURI = methodName.substring(0, hashIndex);
			methodName = methodName.substring(hashIndex + 1, methodName.length());
		}
		return new NodeInfo(null, methodURI, methodName, methodURI, methodName);
	}

	/**
	 * Calls the handler on this servlet with the parsed request object. It then checks the
	 * returned BrokerResponse and wraps it in a reply MESSAGE. A null response or a DMSResult of
	 * errMethodNotImplemented is reported as an unimplemented method, not returned. The reply
	 * element name is the handler name plus "Response", in the same namespace that invoke
	 * requires.
	 */
	public MESSAGE methodHandler(Method method, MESSAGE message) throws SoapFault
	{
		if (null == method) return null;
		NodeInfo call = message.body;
		String runcode = "No";
		try
		{
			Object req = call.value;

			// Reflection wraps anything the handler throws in InvocationTargetException, so the
			// catches below unwrap it.
			BrokerResponse res = (BrokerResponse)method.invoke(this, req);
				
			if (null == res || res.dmsresult.equals(DMSResult.errMethodNotImplemented))
				throw SoapFault.createInvalidRequestFault("BROKER SERVER: Method '"+call.elementNCName+"' not implemented", "No");
		
			// Built from the Java method name, not from the request element: Connect gives
			// "ConnectResponse".
			String resName = method.getName() + "Response";
			MESSAGE msgResponse = new MESSAGE(new NodeInfo[0], new NodeInfo(res, "urn:schemas-avid-com:dmsbroker", resName, null, null));
			return msgResponse;
		}
		catch (SoapFault fault)
		{
			throw fault;
		}
		catch (InvocationTargetException ex)
		{
			// A fault that the handler throws reaches the client as it is
			if (ex.getCause() instanceof SoapFault)
				throw (SoapFault) ex.getCause();
			// Any other cause becomes an application-defined fault with the cause's toString() as
			// its text.
			throw SoapFault.createApplicationDefinedFault(ex.getCause().toString(), runcode, null);
		}
		catch (Throwable ex)
		{
            // Covers reflection failures such as a return value that is not a BrokerResponse,
            // reporting them as application-defined faults.
            throw SoapFault.createApplicationDefinedFault(ex.toString(), runcode, null);
		}
	}
	
	/**
	 * Passes every byte to the wrapped stream and keeps a UTF-8 text copy of array writes, which
	 * processDoPost logs as the response. Because FilterOutputStream's three-argument write sends
	 * each byte through write(int), the copying is done only in the array methods.
	 */
	private class OutputStreamWithLogging extends FilterOutputStream
	{
		/**
		 * Grows for as long as the wrapper is used. It lives no longer than the wrapper, which
		 * processDoPost creates anew for each reply.
		 */
		StringBuffer	result = new StringBuffer();
		
		public OutputStreamWithLogging(OutputStream stream)
		{
			super(stream);
		}
		/**
		 * Appends nothing, because the inherited three-argument write calls this method once per
		 * byte after its caller has already recorded the whole range. Appending here too would log
		 * each byte twice.
		 */
		@Override
		public void write(int b) throws IOException
		{
			super.write(b);
		}
		@Override
		public void write(byte[] b) throws IOException
		{
			// Writes to the underlying stream directly instead of calling super. The inherited
			// version would go through write(byte[], int, int), which appends the same bytes a
			// second time.
			out.write(b);
			result.append(new String(b, "UTF-8"));
		}
		@Override
		public void write(byte[] b, int off, int len) throws IOException
		{
			// The inherited method writes byte by byte through write(int), which only forwards.
			// The range is then decoded once here. A multi-byte UTF-8 character split across two
			// calls would be decoded as two fragments.
			super.write(b, off, len);
			result.append(new String(b, off, len, "UTF-8"));
		}
		
		/**
		 * Returns everything recorded so far, so call it after serialization has finished.
		 */
		public String	getResult()
		{
			return result.toString();
		}
	}
}

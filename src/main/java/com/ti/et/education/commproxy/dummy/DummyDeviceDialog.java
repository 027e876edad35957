/*
 * Builds a Swing dialog that drives one simulated device and passes its actions to the comm proxy
 * from DummyNodeCommProxy.getInstance(). The dialog stacks four panels: document folder, login,
 * options and recent status. Connect toggles its own label and calls connect or disconnect, which
 * add or remove the device at the proxy and switch the Login button. Login enables Send, and Send
 * lets the user pick a file and hands it to the proxy. Each new dialog takes its number from a
 * static counter and uses it in its title and default folder path.
 */
package com.ti.et.education.commproxy.dummy;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class DummyDeviceDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	protected JTextField usernameField = new JTextField();

	protected JTextField passwordField = new JTextField();

	protected JTextField docRootPathField = new JTextField(25);

	protected JButton browseButton = new JButton("Choose Location");

	protected JButton loginButton = new JButton("Login");

	protected JButton sendBtn = new JButton("Send");

	protected JRadioButton casChoice = new JRadioButton("CAS");

	protected JRadioButton nonCASChoice = new JRadioButton("non-CAS");

	protected JButton connectBtn = new JButton("Connect");

	protected ButtonGroup choiceBtnGroup = new ButtonGroup();

	/**
	 * Created on the first connect and kept for later reconnects. sendFile and processQueue pass
	 * it on as it is, so before any connect they pass null.
	 */
	protected DummyNodeID deviceID = null;

	/**
	 * Shared by every dialog. Each constructor copies the value and then increments it, so the
	 * first dialog is #1 and the second is #2.
	 */
	protected static byte currentDeviceNumber = 1;

	protected byte deviceNumber = 0;

	protected int sessionHandle = -1;

	protected DummyPhoenixDevice device;

	// the comm proxy the device talks to
	protected ICommFromDevice commFromDevice = DummyNodeCommProxy.getInstance();

	protected JLabel statusLabel = new JLabel("Recent Comm:");

	protected JTextField statusField = new JTextField(20);

	// default directory for displaying the send file dialog
	protected static File defaultSendDirectory = null;

	DummyDeviceDialog(DummyPhoenixDevice device) {

		this.device = device;

		// This must be set before createTopPanel runs, because the default folder path is built
		// from deviceNumber.
		deviceNumber = currentDeviceNumber;

		// Set the title but also add a device number
		setTitle("Device #: " + deviceNumber);

		// Panels stack vertically, with 10-pixel rigid gaps between them.
		this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));

		this.getContentPane().add(createTopPanel());
		this.getContentPane().add(Box.createRigidArea(new Dimension(0, 10)));
		this.getContentPane().add(createLoginPanel());
		this.getContentPane().add(Box.createRigidArea(new Dimension(0, 10)));
		this.getContentPane().add(createDevTypePanel());
		this.getContentPane().add(Box.createRigidArea(new Dimension(0, 10)));
		this.getContentPane().add(createStatusPanel());

		this.pack();

		// The counter is incremented only after the panels are built, so the title and the default
		// path use the same number.
		currentDeviceNumber++;

	}

	private JPanel createTopPanel() {

		JPanel topOuterPanel = new JPanel();
		topOuterPanel.setLayout(new BoxLayout(topOuterPanel, BoxLayout.Y_AXIS));
		topOuterPanel.setBorder(BorderFactory.createTitledBorder("Path to Document Folder Location"));

		topOuterPanel.add(createComponentPairPanel(docRootPathField, browseButton));
		// For device #3 this gives C:\dummydevices\device3. The field is read-only, so the only
		// way to change it is choosePath.
		docRootPathField.setText("C:\\dummydevices\\device" + deviceNumber);
		fixHeightProblem(docRootPathField);
		docRootPathField.setEditable(false);
		browseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				choosePath();
			}
		});

		return topOuterPanel;

	}

	private JPanel createLoginPanel() {
		JPanel loginPanel = new JPanel();
		loginPanel.setLayout(new BoxLayout(loginPanel, BoxLayout.Y_AXIS));
		loginPanel.setBorder(BorderFactory.createTitledBorder("Login"));

		// Create the top panel containing the username label and field
		loginPanel.add(createComponentPairPanel(new JLabel("Username"), usernameField));
		fixHeightProblem(usernameField);
		loginPanel.add(Box.createRigidArea(new Dimension(0, 10))); // between hz
																	// panels

		// Create the middle panel containing the password label and field
		loginPanel.add(createComponentPairPanel(new JLabel("Password"), passwordField));
		fixHeightProblem(passwordField);
		loginPanel.add(Box.createRigidArea(new Dimension(0, 10))); // between hz
																	// panels

		// Create the bottom panel where the login button is
		loginPanel.add(createComponentPairPanel(loginButton, null));
		// Stays disabled until connect enables it.
		loginButton.setEnabled(false);
		loginButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				login();
			}
		});

		return loginPanel;
	}

	private JPanel createDevTypePanel() {

		JPanel devTypePanel = new JPanel();
		devTypePanel.setLayout(new BoxLayout(devTypePanel, BoxLayout.Y_AXIS));
		devTypePanel.setBorder(BorderFactory.createTitledBorder("Options"));

		JComponent[] arrayedComponentList = new JComponent[4];
		arrayedComponentList[0] = sendBtn;
		arrayedComponentList[1] = casChoice;
		arrayedComponentList[2] = nonCASChoice;
		arrayedComponentList[3] = connectBtn;
		devTypePanel.add(createComponentTuplePanel(arrayedComponentList));
		choiceBtnGroup.add(casChoice);
		choiceBtnGroup.add(nonCASChoice);
		choiceBtnGroup.setSelected(casChoice.getModel(), true);

		connectBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The button label holds the connection state: "Connect" means disconnected. The
				// label flips before the hook runs.
				if (connectBtn.getText().equals("Connect")) {
					connectBtn.setText("Disconnect");
					connect();
				} else {
					connectBtn.setText("Connect");
					disconnect();
				}
			}
		});

		// Stays disabled until login enables it. disconnect and sessionHasEnded disable it again.
		sendBtn.setEnabled(false);

		// For sending a file chosen by the user
		sendBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				// On the first use the directory is null, and JFileChooser then opens in its
				// default directory.
				fc.setCurrentDirectory(defaultSendDirectory);

				// If a file is not chosen, do nothing. Just cancel it
				int retVal = fc.showOpenDialog(DummyDeviceDialog.this);

				if (retVal == JFileChooser.APPROVE_OPTION) {
					File aFile = fc.getSelectedFile();
					// The directory is stored in a static field, so the next Send in any dialog
					// opens where this one left off.
					defaultSendDirectory = fc.getCurrentDirectory();
					sendFile(aFile);
				}
			}
		});

		return devTypePanel;
	}

	private JPanel createStatusPanel() {
		JPanel statusPanel = new JPanel();
		statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.Y_AXIS));

		statusPanel.add(createComponentPairPanel(statusLabel, statusField));
		statusField.setEditable(false);

		return statusPanel;
	}

	// Hook for subclasses: connect the device
	protected void connect() {
		// Only the first connect creates an ID.
		if (deviceID == null)
			deviceID = new DummyNodeID();
		commFromDevice.connectDevice(device);
		loginButton.setEnabled(true);
	}

	// Hook for subclasses: disconnect the device
	protected void disconnect() {
		// Turns off both Login and Send, so a disconnected device can neither log in nor send.
		commFromDevice.disconnectDevice(device);
		loginButton.setEnabled(false);
		sendBtn.setEnabled(false);
	}

	// Hook for subclasses: send the chosen file
	protected void sendFile(File aFile) {
		// The folder is passed as null, so the proxy uses the name of the file's parent folder.
		// False comes back when the file does not exist or the temp copy fails.
		if (!commFromDevice.sendFileToHost(deviceID, null, aFile.getAbsolutePath()))
			showMessageDialog("Could not send " + aFile.getAbsolutePath());
	}

	protected void sessionHasEnded() {
		// The device stays connected. Only login is offered again, and sending stops until the
		// next login.
		loginButton.setEnabled(true);
		sendBtn.setEnabled(false);
	}

	// choose a directory for the device's documents
	private void choosePath() {

		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// The chooser starts at the current path.
		fc.setSelectedFile(new File(docRootPathField.getText()));

		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			docRootPathField.setText(fc.getSelectedFile().getAbsolutePath());

	}

	// Hook for subclasses: log into a session
	protected void login() {
		// No proxy call is made here. The method only switches the buttons and shows the username
		// in the status field.
		loginButton.setEnabled(false);
		sendBtn.setEnabled(true);
		statusField.setText("Logged in: " + usernameField.getText());
	}

	protected void showMessageDialog(String message) {
		// Suppressed when the device's noPrompts flag is set.
		if (!device.noPrompts)
			JOptionPane.showMessageDialog(this, message);
	}

	protected void processQueue() {
		// The proxy answers by firing a ProcessQueueEvent for this ID.
		commFromDevice.processQueue(deviceID);
	}

	/**
	 * Leading glue pushes the pair to the right. A null component is skipped, but the 10-pixel
	 * spacer is still added.
	 */
	private JPanel createComponentPairPanel(JComponent comp1, JComponent comp2) {
		// Create the middle panel containing the fields
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(Box.createHorizontalGlue());
		if (comp1 != null)
			panel.add(comp1);
		panel.add(Box.createRigidArea(new Dimension(10, 0))); // between
																// components
		if (comp2 != null)
			panel.add(comp2);

		return panel;
	}

	// Create a tuple of more than 2 components in horizontal alignment
	private JPanel createComponentTuplePanel(JComponent[] components) {
		// Create the middle panel containing the active components
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(Box.createHorizontalGlue());
		for (int i = 0; i < components.length; i++) {
			panel.add(components[i]);
			// Spacers go only between components, so four components get three spacers.
			if ((i + 1) < components.length)
				panel.add(Box.createRigidArea(new Dimension(10, 0))); // between
																		// components
		}

		return panel;
	}

	private void fixHeightProblem(JTextField tf) {
		// Limits the maximum height to the preferred height so the Y-axis BoxLayout does not
		// stretch the field vertically. The width limit is unchanged.
		tf.setMaximumSize(new Dimension(tf.getMaximumSize().width, tf.getPreferredSize().height));
	}

}

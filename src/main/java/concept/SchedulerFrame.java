package concept;

import com.borland.jbcl.layout.VerticalFlowLayout;

import concept.settings.DialogSettings;
import concept.structure.Block;
import concept.structure.BlockType;
import concept.structure.Hall;
import concept.structure.Presentation;
import concept.structure.Presenter;
import concept.structure.Session;
import concept.structure.Topic;
import concept.table.VerticalLayout;
import concept.table.halltable.HallTableModel;
import concept.table.timetable.TimeTable;
import concept.table.timetable.TimeTableCell;
import concept.table.timetable.TimeTableModel;
import concept.tree.DndTree;
import concept.tree.PresentationTreeModel;
import concept.tree.SessionTreeModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.lang.reflect.Array;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreePath;

public class SchedulerFrame extends JFrame {
  JPanel contentPane;
  BorderLayout borderLayout1 = new BorderLayout();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu jMenuFile = new JMenu();
  JMenuItem jMenuFileExit = new JMenuItem();
  JMenuItem jMenuItemSettings = new JMenuItem();
  /**
   * Holds every hall from getAllHalls; jButtonAddHalls_actionPerformed maps the selected rows of
   * jTableHalls back to Hall objects through this model.
   */
  HallTableModel hallTableModel = new HallTableModel();
  JSplitPane jSplitPaneMain = new JSplitPane();
  JTabbedPane jTabbedPaneRight = new JTabbedPane();
  JPanel jPanelCreateDays = new JPanel();
  JButton jButtonAddHalls = new JButton();
  JButton jButtonAddBlock = new JButton();
  JScrollPane jScrollPaneTimetable = new JScrollPane();
  JScrollPane jScrollPaneHalls = new JScrollPane();
  JTable jTableHalls = new JTable();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanelCreateDaysButtons = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanelCreateDaysComps = new JPanel();
  JTextField jTextFieldBlockBegin = new JTextField();
  JTextField jTextFieldBlockEnd = new JTextField();
  JPanel jPanelBlockEdit = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  JPanel jPanelAddElements = new JPanel();
  BorderLayout borderLayout7 = new BorderLayout();
  JPanel jPanelBlockTime = new JPanel();
  JComboBox jComboBoxBlockType = new JComboBox();
  JScrollPane jScrollPaneConflicts = new JScrollPane();
  JList jListConflicts = new JList();
  JSplitPane jSplitPaneDesktop = new JSplitPane();
  JSplitPane jSplitPaneSessionDesktop = new JSplitPane();
  JSplitPane jSplitPanePresentationDesktop = new JSplitPane();
  JScrollPane jScrollPaneSessionSearches = new JScrollPane();
  JScrollPane jScrollPanePresentationSearches = new JScrollPane();
  JList jListSessionSearches = new JList();
  JList jListPresentationSearches = new JList();
  JPanel jPanelSessionDesktop = new JPanel();
  JPanel jPanelPresentationDesktop = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout9 = new BorderLayout();
  JPanel jPanelPresentationFields = new JPanel();
  JPanel jPanelSessionFields = new JPanel();
  VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
  VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
  JTextField jTextFieldSessionTitle = new JTextField();
  JTextField jTextFieldSessionCode = new JTextField();
  JTextArea jTextAreaPresenter = new JTextArea();
  JTextField jTextFieldPresentationTile = new JTextField();
  JPanel jPanelPresentationButtons = new JPanel();
  TitledBorder titledBorder1 = new TitledBorder("");
  Border border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(103, 101, 98), new Color(148, 145, 140));
  JComboBox jComboBoxChairman2 = new JComboBox();
  JComboBox jComboBoxSessionTopic = new JComboBox();
  JComboBox jComboBoxSessionType = new JComboBox();
  JComboBox jComboBoxChairman1 = new JComboBox();
  /**
   * ImageIcon(String) loads each image from a file path resolved against the process working
   * directory, not from the classpath.
   */
  ImageIcon addHallsIcon = new ImageIcon("addHalls.jpg");
  /**
   * Besides being images, addBlockIcon and updateIcon act as the block editor's mode flag:
   * jButtonAddBlock_actionPerformed compares the button's current icon with updateIcon to choose
   * between updating and adding a block.
   */
  ImageIcon addBlockIcon = new ImageIcon("addBlock.jpg");
  ImageIcon addSessionIcon = new ImageIcon("addSession.jpg");
  ImageIcon searchIcon = new ImageIcon("search.jpg");
  ImageIcon updateIcon  = new ImageIcon("update.jpg");
  ImageIcon deleteSessionIcon = new ImageIcon("deleteSession.jpg");
  ImageIcon deleteCOrRIcon = new ImageIcon("delColOrRow.jpg");
  ImageIcon clearTableIcon = new ImageIcon("clearTable.jpg");
  ImageIcon clearIcon = new ImageIcon("clear.jpg");
  ImageIcon upIcon = new ImageIcon("up.jpg");
  ImageIcon downIcon = new ImageIcon("down.jpg");
  ImageIcon deleteArticleIcon = new ImageIcon("deletearticle.gif");
  JButton jButtonPresentationSearch = new JButton();
  JButton jButtonCleanPresentationFields = new JButton();
  JPanel jPanelPresentationDesktopSouth = new JPanel();
  BorderLayout borderLayout10 = new BorderLayout();
  JComboBox jComboBoxPresentationTopic = new JComboBox();
  JComboBox jComboBoxPresentationType = new JComboBox();
  JComboBox jComboBoxKeyword1 = new JComboBox();
  JComboBox jComboBoxKeyword2 = new JComboBox();
  JComboBox jComboBoxKeyword3 = new JComboBox();
  JPanel jPanelKeywords = new JPanel();
  FlowLayout FlowLayoutKeywords = new FlowLayout();
  JPanel jPanelSessionDesktopSouth = new JPanel();
  BorderLayout borderLayout16 = new BorderLayout();
  JPanel jPanelSessionButtons = new JPanel();
  JButton jButtonUpdateSession = new JButton();
  JButton jButtonAddSession = new JButton();
  JButton jButtonClearSessionFields = new JButton();
  VerticalFlowLayout verticalFlowLayout5 = new VerticalFlowLayout();
  VerticalFlowLayout verticalFlowLayoutButtonPanel = new VerticalFlowLayout();
  JPanel jPanelPresentationDesktopEast = new JPanel();
  JButton jButtonClearPresentationTree = new JButton();
  VerticalFlowLayout verticalFlowLayout7 = new VerticalFlowLayout();
  TitledBorder titledBorder2 = new TitledBorder("");
  JPanel jPanelSessionSearches = new JPanel();
  BorderLayout borderLayout11 = new BorderLayout();
  JPanel jPanelPresentationSearches = new JPanel();
  BorderLayout borderLayout12 = new BorderLayout();
  JPanel jPanelPresentationSearchEast = new JPanel();
  VerticalFlowLayout verticalFlowLayout8 = new VerticalFlowLayout();
  JButton jButton3 = new JButton();
  JPanel jPanelSessionSearchesEast = new JPanel();
  VerticalFlowLayout verticalFlowLayout9 = new VerticalFlowLayout();
  JButton jButton4 = new JButton();
  VerticalFlowLayout verticalFlowLayout10 = new VerticalFlowLayout();
  JPanel jPanelSessionDesktopEast = new JPanel();
  VerticalFlowLayout verticalFlowLayout11 = new VerticalFlowLayout();
  JButton jButtonClearSessionTree = new JButton();
  JPanel jPanelTimeTable = new JPanel();
  FlowLayout flowLayoutBlockEdit = new FlowLayout();
  JButton jButtonSessionSeach = new JButton();
  JButton jButtonRemovePresentationFromSession = new JButton();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  JSplitPane jSplitPaneLeft = new JSplitPane();
  VerticalFlowLayout verticalFlowLayout12 = new VerticalFlowLayout();
  JPanel jPanelTimeTableBottom = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel jPanelTimeTableButtons = new JPanel();
  VerticalFlowLayout verticalFlowLayout13 = new VerticalFlowLayout();
  JButton jButtonTimeTableRemove = new JButton();
  JComboBox jComboBoxSessionArrange = new JComboBox();
  VerticalFlowLayout verticalFlowLayout14 = new VerticalFlowLayout();
  JComboBox jComboBoxPresentationArrange = new JComboBox();
  VerticalFlowLayout verticalFlowLayout15 = new VerticalFlowLayout();
  JTextField JTextFieldGrade = new JTextField();
  JButton jButtonPresentationDown = new JButton();
  JButton jButtonPresentationUp = new JButton();
  JPanel jPanelNotScheduled = new JPanel();
  JPanel jPanelPresentationLimits = new JPanel();
  JPanel jPanelPresentationRegistered = new JPanel();
  JPanel jPanelSessionReady = new JPanel();
  JPanel jPanelSessionLimits = new JPanel();
  JPanel jPanelSessionPlaced = new JPanel();
  FlowLayout FlowLayoutCheckBox = new FlowLayout();
  JCheckBox jCheckBoxPresentationRegistered = new JCheckBox();
  JCheckBox jCheckBoxPresentationNotRegistered = new JCheckBox();
  JCheckBox jCheckBoxPresentationLimits = new JCheckBox();
  JCheckBox jCheckBoxPresentationNoLimits = new JCheckBox();
  JCheckBox jCheckBoxPresentationPlaced = new JCheckBox();
  JCheckBox jCheckBoxPresentationNotPlaced = new JCheckBox();
  JCheckBox jCheckBoxSessionPlaced = new JCheckBox();
  JCheckBox jCheckBoxSessionLimits = new JCheckBox();
  JCheckBox jCheckBoxSessionReady = new JCheckBox();
  JCheckBox jCheckBoxSessionNotPlaced = new JCheckBox();
  JCheckBox jCheckBoxSessionNoLimits = new JCheckBox();
  JCheckBox jCheckBoxSessionNotReady = new JCheckBox();
  JButton jButtonRemoveConflicts = new JButton();
  /**
   * This viewport becomes the row header of jScrollPaneConflicts, so the refresh button in
   * jPanelConflictButtons stays beside the conflict list while the list scrolls.
   */
  JViewport jViewportConflictRowHeader = new JViewport();
  JPanel jPanelConflictButtons = new JPanel(verticalFlowLayoutButtonPanel);
  JButton jButtonDeleteSession = new JButton();
  JLabel jLabelBegin = new JLabel("Begin:");
  JLabel jLabelEnd = new JLabel(" End:");
  JLabel jLabelBlockType = new JLabel(" Type:");
  /**
   * Stays null until setDataStructure is called; most handlers and fill steps test for null and
   * return without doing anything.
   */
  private DataStructure dataStructure = null;
  /**
   * One instance serves both as the Swing TransferHandler and as the AWT DropTargetListener for
   * both trees and every timetable, so the drag state it records in createTransferable is still
   * there when drop runs.
   */
  private SchedulerFrameTransferHandler transferHandler = 
  	new SchedulerFrameTransferHandler(this);
  /**
   * Holds one TimeTable per day, in day order. Loops over it run to capacity() rather than size();
   * the two agree because the Vector starts at capacity 0, grows by exactly 1, and only addElement
   * is used on it.
   */
  private Vector timeTables = new Vector(0, 1);
  private SessionTreeModel sessionTreeModel = new SessionTreeModel();
  private PresentationTreeModel presentationTreeModel = new PresentationTreeModel();
  private DndTree sessionTree = new DndTree();
  private DndTree presentationTree = new DndTree();
  /**
   * The DropTarget constructor attaches itself to the tree, so dragOver and drop events over
   * either tree reach transferHandler.
   */
  private DropTarget sessionTreeDropTarget = new DropTarget(sessionTree, transferHandler);
  private DropTarget presentationTreeDropTarget = new DropTarget(presentationTree, transferHandler);
  /**
   * Holds the DropTarget created for each timetable in addDays, in the same order as timeTables.
   */
  private Vector timeTableDropTargets = new Vector(10, 5);
  /**
   * These two border instances double as the per-table selection flag. Code tests selection with
   * equals against these exact objects, so a timetable must only ever be given one of these two
   * borders.
   */
  private final Border timeTableSelectedBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
  private final Border timeTableUnSelectedBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED);
  /**
   * Backs jListConflicts; addConflicts inserts at index 0, so the newest conflicts appear at the
   * top.
   */
  private DefaultListModel conflictListModel = new DefaultListModel();
  /**
   * The session currently loaded in the session fields. When it is non-null, adjustSessionButtons
   * switches the panel from search and add to update and delete, and
   * jButtonUpdateSession_actionPerformed and jButtonDeleteSession_actionPerformed act on it.
   */
  private Session sessionToShow = null;
  /**
   * The presentation currently loaded in the read-only presentation fields; when it is non-null,
   * presentation search is disabled.
   */
  private Presentation presentationToShow = null;
  /**
   * The block loaded by showBlock; updateBlock looks for the timetable that contains it and passes
   * it to DataStructure.updateBlock. clearBlockFields sets it back to null.
   */
  private Block blockToShow = null;
  /**
   * Day strings produced here label each TimeTableModel and are later parsed back into midnight
   * timestamps when halls are added or removed, so the pattern must stay the same for both
   * directions.
   */
  private final SimpleDateFormat dayFormat = new SimpleDateFormat(DAY_FORMAT);
  private final SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT);
  /**
   * Used to turn a model's day string plus an HH:mm entry, joined by one space, into an absolute
   * timestamp for block begin and end.
   */
  private final SimpleDateFormat daytimeFormat = new SimpleDateFormat(DAYTIME_FORMAT);
  /**
   * Recomputed in initializeColors by subtracting darkerIndex from each RGB channel of the frame
   * background; for example, a background of (238, 238, 238) gives (218, 218, 218). Every channel
   * must be at least 20, or the Color constructor throws.
   */
  private Color darkerGray = Color.GRAY;
  private int darkerIndex = 20;
  
  /**
   * Gray placeholder texts. Handlers compare field text or combo selections against these
   * constants to decide that a field is unset, so changing a constant changes both what is shown
   * and what counts as empty.
   */
  public static final String TITLE_TEXT = "[Title]";
  public static final String TOPIC_TEXT = "[Topic]";
  public static final String PRESENTER_TEXT = "[Presenter]";
  public static final String CHAIRMAN_TEXT = "[Chairman]";
  public static final String TYPE_TEXT = "[Type]";
  public static final String CODE_TEXT = "[Abbreviation]";
  public static final String GRADE_TEXT = "[Grade]";
  public static final String KEYWORD_TEXT = "[Keyword]";
  public static final String TIME_TEXT = "[HH:mm]";
  public static final String DAY_FORMAT = "dd.MM.yyyy";
  public static final String TIME_FORMAT = "HH:mm";
  public static final String DAYTIME_FORMAT = "dd.MM.yyyy HH:mm";
  /**
   * Tooltips swapped by showBlock and clearBlockFields, together with the icon, when the block
   * button changes mode.
   */
  public static final String BLOCK_UPDATE_TOOLTIP = "Update block";
  public static final String BLOCK_ADD_TOOLTIP = "Add block";
  
  
  //Construct the frame
  public SchedulerFrame() {
    
	// Without a data structure, initialize still runs, but addDays, addHalls,
	// fillComboBoxesAndTextFields and updateConflicts all return early, so the window comes up
	// empty.
	try {
	  setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	  jbInit();
	  initialize();
	}
	catch (Exception exception) {
      // Any exception from building the frame is only printed, so the constructor can return a
      // partly built window.
      exception.printStackTrace();
    }
    
  }
  
  public SchedulerFrame(DataStructure ds) {
  	try {
	  setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	  jbInit();
	  // Must come before initialize, because the fill steps inside initialize read dataStructure.
	  setDataStructure(ds);
	  initialize();
	}
	catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  
  /**
   * Only stores the reference; calling it after construction does not refill timetables, halls,
   * combo boxes or conflicts.
   */
  public void setDataStructure(DataStructure ds) {
  	dataStructure = ds;
  }
  
  
  
  /**
   * Builds the whole component tree and wires every listener; it reads no data, which is why it
   * can run before a data structure is set.
   */
  private void jbInit() throws Exception {
  
    // The adapter classes at the end of the file only forward each event to the matching handler
    // method on this frame.
    jButtonSessionSeach.addActionListener(new SchedulerFrame_jButtonSessionSearch_actionAdapter(this));
    jButtonPresentationSearch.addActionListener(new SchedulerFrame_jButtonPresentationSearch_actionAdapter(this));
    contentPane = (JPanel) getContentPane();
    contentPane.setLayout(borderLayout1);
    setSize(new Dimension(800, 700));
    setState(JFrame.NORMAL);
    setTitle("Conference Scheduler");
    jMenuFileExit.setText("Exit");
    jMenuFileExit.addActionListener(new SchedulerFrame_jMenuFileExit_ActionAdapter(this));
    jMenuItemSettings.setText("Settings");
    jMenuItemSettings.addActionListener(new SchedulerFrame_jMenuItemSettings_actionAdapter(this));
    jSplitPaneMain.setBorder(null);
    jSplitPaneMain.setOneTouchExpandable(true);
    jSplitPaneMain.setDividerSize(8);
    jButtonAddHalls.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
    jButtonAddHalls.setPreferredSize(new Dimension(25, 25));
    jButtonAddHalls.setIcon(addHallsIcon);
    jButtonAddHalls.setMargin(new Insets(2, 2, 2, 2));
    jButtonAddHalls.setText("");
    jButtonAddHalls.setToolTipText("Add halls");
    // This adapter forwards to jButtonAddHalls_actionPerformed.
    jButtonAddHalls.addActionListener(new SchedulerFrame_jButtonAddDay_actionAdapter(this));
    jButtonAddBlock.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
    jButtonAddBlock.setPreferredSize(new Dimension(25, 25));
    jButtonAddBlock.setIcon(addBlockIcon);
    jButtonAddBlock.setMargin(new Insets(2, 2, 2, 2));
    jButtonAddBlock.setText("");
    jButtonAddBlock.setToolTipText("Add block");
    jButtonAddBlock.addActionListener(new SchedulerFrame_jButtonAddBlock_actionAdapter(this));
    jButtonClearSessionFields.addActionListener(new SchedulerFrame_jButtonCleanSessionFields_actionAdapter(this));
    jPanelCreateDays.setLayout(borderLayout2);
    jPanelBlockEdit.setLayout(flowLayoutBlockEdit);
    jPanelCreateDaysComps.setLayout(borderLayout3);
    jPanelAddElements.setLayout(borderLayout7);
    jPanelAddElements.setPreferredSize(new Dimension(450, 200));
    // The hall table starts disabled and is only enabled through setHallEditingEnabled while at
    // least one timetable is selected.
    jTableHalls.setEnabled(false);
    jTableHalls.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
    jTableHalls.setModel(hallTableModel);
    jSplitPaneDesktop.setBorder(null);
    jSplitPaneDesktop.setDividerSize(8);
    jSplitPaneDesktop.setOneTouchExpandable(true);
    // Every time an ancestor is resized, jSplitPaneDesktop_ancestorResized moves this divider back
    // to the middle.
    jSplitPaneDesktop.addHierarchyBoundsListener(new SchedulerFrame_jSplitPaneDesktop_hierarchyBoundsAdapter(this));
    jSplitPaneSessionDesktop.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPaneSessionDesktop.setBorder(null);
    jSplitPaneSessionDesktop.setOneTouchExpandable(true);
    jSplitPanePresentationDesktop.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPanePresentationDesktop.setBorder(null);
    jSplitPanePresentationDesktop.setOneTouchExpandable(true);
    jPanelSessionDesktop.setLayout(borderLayout5);
    jPanelPresentationDesktop.setLayout(borderLayout9);
    jPanelSessionFields.setLayout(verticalFlowLayout3);
    jPanelPresentationFields.setLayout(verticalFlowLayout4);
    jListSessionSearches.setBorder(null);
    jScrollPaneSessionSearches.setBorder(null);
    // The search result panes are hidden, and with divider location 0 and divider size 0 below,
    // the upper part of each desktop split stays collapsed and cannot be dragged open, so only the
    // desktop panel shows.
    jScrollPaneSessionSearches.setVisible(false);
    jScrollPaneSessionSearches.setVisible(false);
    jSplitPanePresentationDesktop.setDividerLocation(0);
    jSplitPaneSessionDesktop.setDividerLocation(0);
    jSplitPanePresentationDesktop.setDividerSize(0);
    jSplitPaneSessionDesktop.setDividerSize(0);
    jScrollPanePresentationSearches.setBorder(null);
    jTabbedPaneRight.setBorder(null);
    jTextFieldSessionTitle.setText("[Title]");
    jTextFieldSessionTitle.addFocusListener(new SchedulerFrame_jTextFieldSessionTitle_focusAdapter(this));
    // Replaced by CODE_TEXT when clearSessionFields runs from fillComboBoxesAndTextFields.
    jTextFieldSessionCode.setText("[Code]");
    jTextFieldSessionCode.addFocusListener(new SchedulerFrame_jTextFieldSessionCode_focusAdapter(this));
    jTextAreaPresenter.setWrapStyleWord(true);
    jTextAreaPresenter.setLineWrap(true);
    // The presenter text area takes the font and border of a text field so it matches the
    // single-line inputs around it.
    jTextAreaPresenter.setFont(jTextFieldSessionCode.getFont());
    jTextAreaPresenter.setBorder(jTextFieldSessionCode.getBorder());
    jTextAreaPresenter.setText("[Presenter]");
    jTextAreaPresenter.addFocusListener(new SchedulerFrame_jTextAreaPresenter_focusAdapter(this));
    jTextFieldPresentationTile.setText("[Title]");
    jTextFieldPresentationTile.addFocusListener(new SchedulerFrame_jTextFieldPresentationTile_focusAdapter(this));
    verticalFlowLayout4.setHgap(1);
    verticalFlowLayout4.setVgap(2);
    verticalFlowLayout3.setHgap(0);
    verticalFlowLayout3.setVgap(2);
    jPanelPresentationButtons.setLayout(verticalFlowLayoutButtonPanel);
    jButtonPresentationSearch.setPreferredSize(new Dimension(25, 25));
    jButtonPresentationSearch.setToolTipText("Search");
    jButtonPresentationSearch.setIcon(searchIcon);
    jButtonPresentationSearch.setMargin(new Insets(1, 1, 1, 1));
    jButtonCleanPresentationFields.setPreferredSize(new Dimension(25, 25));
    jButtonCleanPresentationFields.setToolTipText("Clear selected");
    jButtonCleanPresentationFields.setIcon(clearIcon);
    jButtonCleanPresentationFields.setMargin(new Insets(1, 1, 1, 1));
    jButtonCleanPresentationFields.addActionListener(new SchedulerFrame_jButtonCleanPresentationFields_actionAdapter(this));
    jPanelPresentationDesktopSouth.setLayout(borderLayout10);
    jPanelSessionDesktopSouth.setLayout(borderLayout16);
    jButtonUpdateSession.setPreferredSize(new Dimension(25, 25));
    jButtonUpdateSession.setToolTipText("Update");
    jButtonUpdateSession.setIcon(updateIcon);
    // Anonymous listeners and the adapter classes are interchangeable here; both just call the
    // handler method.
    jButtonUpdateSession.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonUpdateSession_actionPerformed(e);
      }
    });
    jButtonAddSession.setPreferredSize(new Dimension(25, 25));
    jButtonAddSession.setToolTipText("Add");
    jButtonAddSession.setIcon(addSessionIcon);
    jButtonAddSession.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonAddSession_actionPerformed(e);
      }
    });
    jButtonClearSessionFields.setPreferredSize(new Dimension(25, 25));
    jButtonClearSessionFields.setToolTipText("Clear");
    jButtonClearSessionFields.setIcon(clearIcon);
    jPanelPresentationDesktopEast.setLayout(verticalFlowLayout7);
    jButtonClearPresentationTree.setPreferredSize(new Dimension(25, 25));
    jButtonClearPresentationTree.setToolTipText("Clear selected");
    jButtonClearPresentationTree.setIcon(clearTableIcon);
    jButtonClearPresentationTree.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonClearPresentationTree_actionPerformed(e);
      }
    });
    verticalFlowLayout7.setHgap(2);
    verticalFlowLayout7.setVgap(2);
    verticalFlowLayoutButtonPanel.setHgap(2);
    verticalFlowLayoutButtonPanel.setVgap(2);
    jPanelPresentationDesktopEast.setBorder(null);
    jPanelPresentationButtons.setBorder(null);
    jPanelSessionSearches.setLayout(borderLayout11);
    jPanelPresentationSearches.setLayout(borderLayout12);
    jPanelPresentationSearchEast.setLayout(verticalFlowLayout8);
    jButton3.setPreferredSize(new Dimension(25, 25));
    verticalFlowLayout8.setHgap(2);
    verticalFlowLayout8.setVgap(2);
    jPanelSessionSearchesEast.setLayout(verticalFlowLayout9);
    jButton4.setPreferredSize(new Dimension(25, 25));
    verticalFlowLayout9.setHgap(2);
    verticalFlowLayout9.setVgap(2);
    jPanelSessionButtons.setLayout(verticalFlowLayout10);
    verticalFlowLayout10.setHgap(2);
    verticalFlowLayout10.setVgap(2);
    jPanelSessionDesktopEast.setLayout(verticalFlowLayout11);
    jButtonClearSessionTree.setPreferredSize(new Dimension(25, 25));
    jButtonClearSessionTree.setToolTipText("Clear selected");
    jButtonClearSessionTree.setIcon(clearTableIcon);
    jButtonClearSessionTree.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonClearSessionTree_actionPerformed(e);
      }
    });
    verticalFlowLayout11.setHgap(2);
    verticalFlowLayout11.setVgap(2);
    verticalFlowLayout1.setHgap(2);
    verticalFlowLayout1.setVgap(2);
    jPanelCreateDaysButtons.setLayout(verticalFlowLayout2);
    jPanelTimeTable.setLayout(verticalFlowLayout12);
    jScrollPaneConflicts.setPreferredSize(new Dimension(100, 100));
    jButtonSessionSeach.setPreferredSize(new Dimension(25, 25));
    jButtonSessionSeach.setToolTipText("Search");
    jButtonSessionSeach.setIcon(searchIcon);
    jButtonSessionSeach.setText("");
    jButtonRemovePresentationFromSession.setPreferredSize(new Dimension(25, 25));
    jButtonRemovePresentationFromSession.setToolTipText("Remove presentation");
    jButtonRemovePresentationFromSession.setIcon(deleteArticleIcon);
    jButtonRemovePresentationFromSession.setText("");
    jScrollPaneTimetable.setBorder(null);
    jPanelTimeTableBottom.setLayout(borderLayout4);
    jPanelTimeTableButtons.setLayout(verticalFlowLayoutButtonPanel);
    jPanelTimeTableButtons.setBorder(null);
    jButtonTimeTableRemove.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jButtonTimeTableRemove.setPreferredSize(new Dimension(25, 25));
    jButtonTimeTableRemove.setIcon(deleteCOrRIcon);
    jButtonTimeTableRemove.setMargin(new Insets(2, 2, 2, 2));
    jButtonTimeTableRemove.setText("");
    jButtonTimeTableRemove.setToolTipText("Remove selected element");
    jButtonTimeTableRemove.addActionListener(new SchedulerFrame_jButtonTimeTableRemove_actionAdapter(this));
    jSplitPaneLeft.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPaneLeft.setDividerSize(8);
    jSplitPaneLeft.setOneTouchExpandable(true);
    jSplitPaneLeft.addHierarchyBoundsListener(new SchedulerFrame_jSplitPaneLeft_hierarchyBoundsAdapter(this));
    verticalFlowLayout13.setHgap(3);
    verticalFlowLayout13.setVgap(3);
    jMenuFile.setText("File");
    jCheckBoxSessionPlaced.setPreferredSize(new Dimension(73, 14));
    jCheckBoxSessionPlaced.setToolTipText("");
    jCheckBoxSessionPlaced.setActionCommand("jCheckBoxSessionPlaced");
    jCheckBoxSessionPlaced.setMargin(new Insets(0, 0, 0, 0));
    jCheckBoxSessionPlaced.setText("Placed");
    jCheckBoxSessionNotPlaced.setPreferredSize(new Dimension(73, 14));
    jCheckBoxSessionNotPlaced.setToolTipText("");
    jCheckBoxSessionNotPlaced.setActionCommand("jCheckBoxSessionNotPlaced");
    jCheckBoxSessionNotPlaced.setMargin(new Insets(0, 0, 0, 0));
    jCheckBoxSessionNotPlaced.setText("Not placed");
    jCheckBoxSessionLimits.setPreferredSize(new Dimension(73, 14));
    jCheckBoxSessionLimits.setToolTipText("");
    jCheckBoxSessionLimits.setActionCommand("jCheckBoxSessionLimits");
    jCheckBoxSessionLimits.setMargin(new Insets(0, 0, 0, 0));
    jCheckBoxSessionLimits.setText("Limits");
    jCheckBoxSessionNoLimits.setPreferredSize(new Dimension(73, 14));
    jCheckBoxSessionNoLimits.setToolTipText("");
    jCheckBoxSessionNoLimits.setActionCommand("jCheckBoxSessionNoLimits");
    jCheckBoxSessionNoLimits.setMargin(new Insets(0, 0, 0, 0));
    jCheckBoxSessionNoLimits.setText("No limits");
    jCheckBoxSessionReady.setPreferredSize(new Dimension(73, 14));
    jCheckBoxSessionReady.setToolTipText("");
    jCheckBoxSessionReady.setActionCommand("jCheckBoxSessionReady");
    jCheckBoxSessionReady.setMargin(new Insets(0, 0, 0, 0));
    jCheckBoxSessionReady.setText("Ready");
    jCheckBoxSessionNotReady.setPreferredSize(new Dimension(73, 14));
    jCheckBoxSessionNotReady.setToolTipText("");
    jCheckBoxSessionNotReady.setActionCommand("jCheckBoxSessionNotReady");
    jCheckBoxSessionNotReady.setMargin(new Insets(0, 0, 0, 0));
    jCheckBoxSessionNotReady.setText("Not ready");
    jButtonPresentationDown.setPreferredSize(new Dimension(25, 25));
    jButtonPresentationDown.setToolTipText("Move presentation down in presentation order");
    jButtonPresentationDown.setIcon(downIcon);
    jButtonPresentationDown.setMargin(new Insets(2, 2, 2, 2));
    jButtonPresentationDown.setText("");
    jButtonPresentationDown.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonPresentationDown_ActionPerformed(e);
      }
    });
    jButtonPresentationUp.setPreferredSize(new Dimension(25, 25));
    jButtonPresentationUp.setToolTipText("Move presentation up in presentation order");
    jButtonPresentationUp.setIcon(upIcon);
    jButtonPresentationUp.setMargin(new Insets(2, 2, 2, 2));
    jButtonPresentationUp.setText("");
    jButtonPresentationUp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonPresentationUp_ActionPerformed(e);
      }
    });
    jPanelNotScheduled.setPreferredSize(new Dimension( -47, 14));
    jPanelNotScheduled.setLayout(FlowLayoutCheckBox);
    jPanelPresentationLimits.setPreferredSize(new Dimension( -31, 14));
    jPanelPresentationLimits.setLayout(FlowLayoutCheckBox);
    jPanelPresentationRegistered.setPreferredSize(new Dimension(10, 14));
    jPanelPresentationRegistered.setLayout(FlowLayoutCheckBox);
    jPanelSessionReady.setPreferredSize(new Dimension(10, 14));
    jPanelSessionReady.setLayout(FlowLayoutCheckBox);
    jPanelSessionLimits.setPreferredSize(new Dimension(10, 14));
    jPanelSessionLimits.setLayout(FlowLayoutCheckBox);
    jPanelSessionPlaced.setPreferredSize(new Dimension(10, 14));
    jPanelSessionPlaced.setLayout(FlowLayoutCheckBox);
    FlowLayoutCheckBox.setHgap(0);
    FlowLayoutCheckBox.setVgap(0);
    FlowLayoutCheckBox.setHgap(0);
    FlowLayoutCheckBox.setVgap(0);
    // jPanelNotScheduled, jPanelPresentationLimits, jPanelPresentationRegistered and the three
    // session status panels share this one FlowLayout, so its gaps and alignment apply to all of
    // them.
    FlowLayoutCheckBox.setAlignment(FlowLayout.LEADING);
    jCheckBoxPresentationRegistered.setPreferredSize(new Dimension(73, 14));
    jCheckBoxPresentationRegistered.setMargin(new Insets(0, 0, 0, 0));
    jCheckBoxPresentationRegistered.setText("Registered");
    jCheckBoxPresentationNotRegistered.setPreferredSize(new Dimension(89, 14));
    jCheckBoxPresentationNotRegistered.setMargin(new Insets(0, 0, 0, 0));
    jCheckBoxPresentationNotRegistered.setText("Not registered");
    jCheckBoxPresentationLimits.setPreferredSize(new Dimension(73, 14));
    jCheckBoxPresentationLimits.setToolTipText("");
    jCheckBoxPresentationLimits.setActionCommand("jCheckBoxPresentationLimits");
    jCheckBoxPresentationLimits.setMargin(new Insets(0, 0, 0, 0));
    jCheckBoxPresentationLimits.setText("Limits");
    jCheckBoxPresentationNoLimits.setPreferredSize(new Dimension(89, 14));
    jCheckBoxPresentationNoLimits.setActionCommand("jCheckBoxPresentationNoLimits");
    jCheckBoxPresentationNoLimits.setMargin(new Insets(0, 0, 0, 0));
    jCheckBoxPresentationNoLimits.setText("No Limits");
    jCheckBoxPresentationNotPlaced.setPreferredSize(new Dimension(89, 14));
    jCheckBoxPresentationNotPlaced.setActionCommand("jCheckBoxPresentationNotPlaced");
    jCheckBoxPresentationNotPlaced.setMargin(new Insets(0, 0, 0, 0));
    jCheckBoxPresentationNotPlaced.setText("Not Placed");
    jCheckBoxPresentationPlaced.setPreferredSize(new Dimension(73, 14));
    jCheckBoxPresentationPlaced.setActionCommand("jCheckBoxPresentationPlaced");
    jCheckBoxPresentationPlaced.setMargin(new Insets(0, 0, 0, 0));
    jCheckBoxPresentationPlaced.setText("Placed");
    flowLayoutBlockEdit.setAlignment(FlowLayout.LEFT);
    flowLayoutBlockEdit.setHgap(2);
    flowLayoutBlockEdit.setVgap(2);
    jComboBoxBlockType.setPreferredSize(new Dimension(150, 24));
    jButtonDeleteSession.setPreferredSize(new Dimension(25, 25));
    jButtonDeleteSession.setToolTipText("Delete");
    jButtonDeleteSession.setIcon(deleteSessionIcon);
    jButtonDeleteSession.setMargin(new Insets(2, 2, 2, 2));
    jButtonDeleteSession.setText("");
    jButtonDeleteSession.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonDeleteSession_actionPerformed(e);
      }
    });
    // File menu holds Settings, which opens a modal dialog, and Exit, which ends the JVM.
    jMenuBar1.add(jMenuFile);
    jMenuFile.add(jMenuItemSettings);
    jMenuFile.add(jMenuFileExit);
    setJMenuBar(jMenuBar1);
    jPanelCreateDaysButtons.setLayout(verticalFlowLayoutButtonPanel);
    jPanelCreateDaysButtons.add(jButtonAddBlock);
    jPanelCreateDaysButtons.add(jButtonAddHalls);
    jPanelCreateDays.add(jPanelCreateDaysComps, BorderLayout.CENTER);
    jTabbedPaneRight.add(jPanelCreateDays, "Add Elements to Timetables");
    jPanelCreateDaysComps.add(jPanelAddElements, BorderLayout.CENTER);
    jPanelAddElements.add(jScrollPaneHalls, BorderLayout.CENTER);
    jPanelAddElements.add(jPanelBlockEdit, BorderLayout.NORTH);
    jScrollPaneHalls.getViewport().add(jTableHalls);
    jTextFieldBlockBegin.setColumns(6);
    jTextFieldBlockEnd.setColumns(6);
    jTextFieldBlockBegin.setHorizontalAlignment(SwingConstants.CENTER);
    jTextFieldBlockEnd.setHorizontalAlignment(SwingConstants.CENTER);
    // One focus listener serves both time fields; the handlers find out which field fired from the
    // event source.
    FocusListener timeTextFieldFocusListener = new FocusListener()
                                               {
                                                 public void focusGained(FocusEvent e) {
                                                   timeTextField_FocusGained(e);
                                                 }

                                                 public void focusLost(FocusEvent e) {
                                                   timeTextField_FocusLost(e);
                                                 }
                                               };
    // A single verifier instance serves both fields. While verify returns false, Swing keeps the
    // focus in the field being edited.
    InputVerifier timeInputVerifier = new SchedulerFrame_timeTextField_inputVerifier(this);
                                      
    jTextFieldBlockBegin.setInputVerifier(timeInputVerifier);
    jTextFieldBlockEnd.setInputVerifier(timeInputVerifier);
    jTextFieldBlockBegin.addFocusListener(timeTextFieldFocusListener);
    jTextFieldBlockEnd.addFocusListener(timeTextFieldFocusListener);
    jTextFieldBlockEnd.setInputVerifier(timeInputVerifier);
    jPanelBlockEdit.add(jLabelBegin);
    jPanelBlockEdit.add(jTextFieldBlockBegin);
    jPanelBlockEdit.add(jLabelEnd);
    jPanelBlockEdit.add(jTextFieldBlockEnd);
    jPanelBlockEdit.add(jLabelBlockType);
    // Main split: jSplitPaneLeft (timetables over conflicts) on the left and jTabbedPaneRight
    // (editors and desktops) on the right.
    contentPane.add(jSplitPaneMain, BorderLayout.CENTER);
    jTabbedPaneRight.add(jSplitPaneDesktop, "Desktop");
    // The session desktop goes on the left and the presentation desktop on the right; the divider
    // is kept centred by jSplitPaneDesktop_ancestorResized.
    jSplitPaneDesktop.add(jSplitPaneSessionDesktop, "left");
    jSplitPaneDesktop.add(jSplitPanePresentationDesktop, "right");
    // In a vertical split the "bottom" slot is the lower pane; the "left" slot used for the search
    // panels further down is the upper pane, which the zero divider location keeps hidden.
    jSplitPaneSessionDesktop.add(jPanelSessionDesktop, "bottom");
    jPanelSessionReady.add(jCheckBoxSessionReady);
    jPanelSessionReady.add(jCheckBoxSessionNotReady);
    jPanelSessionLimits.add(jCheckBoxSessionLimits);
    jPanelSessionLimits.add(jCheckBoxSessionNoLimits);
    jPanelSessionPlaced.add(jCheckBoxSessionPlaced);
    jPanelSessionPlaced.add(jCheckBoxSessionNotPlaced);
    jPanelSessionFields.add(jTextFieldSessionCode);
    jPanelSessionFields.add(jTextFieldSessionTitle);
    jPanelSessionFields.add(jComboBoxSessionTopic);
    jPanelSessionFields.add(jComboBoxSessionType);
    jPanelSessionFields.add(jComboBoxChairman1);
    jPanelSessionFields.add(jComboBoxChairman2);
    jPanelSessionFields.add(jPanelSessionReady);
    jPanelSessionFields.add(jPanelSessionLimits);
    jPanelSessionFields.add(jPanelSessionPlaced);
    jSplitPanePresentationDesktop.add(jPanelPresentationDesktop, "bottom");
    jPanelPresentationFields.add(jTextFieldPresentationTile);
    jPanelPresentationFields.add(jTextAreaPresenter);
    jPanelPresentationFields.add(jComboBoxPresentationTopic);
    jPanelPresentationFields.add(jComboBoxPresentationType);
    FlowLayoutKeywords.setHgap(0);
    FlowLayoutKeywords.setVgap(0);
    FlowLayoutKeywords.setAlignment(FlowLayout.LEADING);
    jPanelKeywords.setLayout(FlowLayoutKeywords);
    jPanelKeywords.add(jComboBoxKeyword1);
    jPanelKeywords.add(jComboBoxKeyword2);
    jPanelKeywords.add(jComboBoxKeyword3);
    // One adapter watches all three keyword combos and resizes them to a third of the type combo's
    // width each time an ancestor is resized.
    SchedulerFrame_jComboBoxKeywords_hierarchyBoundsAdapter keywordsBoundsAdapter = new SchedulerFrame_jComboBoxKeywords_hierarchyBoundsAdapter(this);
    jComboBoxKeyword1.addHierarchyBoundsListener(keywordsBoundsAdapter);
    jComboBoxKeyword2.addHierarchyBoundsListener(keywordsBoundsAdapter);
    jComboBoxKeyword3.addHierarchyBoundsListener(keywordsBoundsAdapter);
    jPanelPresentationFields.add(jPanelKeywords);
    jPanelPresentationFields.add(JTextFieldGrade);
    JTextFieldGrade.addFocusListener(new SchedulerFrame_jTextFieldGrade_focusAdapter(this));
    jPanelPresentationFields.add(jPanelPresentationRegistered);
    jPanelPresentationRegistered.add(jCheckBoxPresentationRegistered);
    jPanelPresentationRegistered.add(jCheckBoxPresentationNotRegistered);
    jPanelPresentationFields.add(jPanelPresentationLimits);
    jPanelPresentationLimits.add(jCheckBoxPresentationLimits);
    jPanelPresentationLimits.add(jCheckBoxPresentationNoLimits);
    jPanelPresentationFields.add(jPanelNotScheduled);
    jPanelNotScheduled.add(jCheckBoxPresentationPlaced);
    jPanelNotScheduled.add(jCheckBoxPresentationNotPlaced);
    jPanelPresentationDesktopSouth.add(jPanelPresentationFields, BorderLayout.CENTER);
    jPanelPresentationDesktop.add(jPanelPresentationDesktopSouth, BorderLayout.SOUTH);
    jPanelSessionDesktop.add(jPanelSessionDesktopSouth, BorderLayout.SOUTH);
    jPanelPresentationDesktopSouth.add(jPanelPresentationButtons, BorderLayout.EAST);
    jPanelPresentationButtons.add(jButtonPresentationSearch);
    jPanelPresentationButtons.add(jButtonCleanPresentationFields);
    jPanelPresentationDesktop.add(jPanelPresentationDesktopEast, BorderLayout.EAST);
    jPanelPresentationDesktopEast.add(jButtonClearPresentationTree);
    jSplitPanePresentationDesktop.add(jPanelPresentationSearches, "left");
    jScrollPanePresentationSearches.getViewport().add(jListPresentationSearches);
    jSplitPaneSessionDesktop.add(jPanelSessionSearches, "left");
    jScrollPaneSessionSearches.getViewport().add(jListSessionSearches);
    jPanelPresentationSearches.add(jScrollPanePresentationSearches, BorderLayout.CENTER);
    jPanelPresentationSearchEast.add(jButton3);
    jSplitPaneMain.add(jSplitPaneLeft, JSplitPane.LEFT);
    jPanelPresentationSearches.add(jPanelPresentationSearchEast, BorderLayout.EAST);
    jPanelSessionSearches.add(jScrollPaneSessionSearches, BorderLayout.CENTER);
    jPanelSessionSearches.add(jPanelSessionSearchesEast, BorderLayout.EAST);
    jPanelSessionSearchesEast.add(jButton4);
    jPanelSessionDesktopSouth.add(jPanelSessionFields, BorderLayout.CENTER);
    jPanelSessionDesktopSouth.add(jPanelSessionButtons, BorderLayout.EAST);
    jPanelSessionButtons.add(jButtonSessionSeach);
    jPanelSessionButtons.add(jButtonAddSession);
    jPanelSessionButtons.add(jButtonClearSessionFields);
    jPanelSessionButtons.add(jButtonDeleteSession);
    jPanelSessionButtons.add(jButtonUpdateSession);
    jPanelSessionDesktop.add(jPanelSessionDesktopEast, BorderLayout.EAST);
    jPanelSessionDesktopEast.add(jButtonClearSessionTree);
    jPanelSessionDesktopEast.add(jButtonPresentationUp);
    jPanelSessionDesktopEast.add(jButtonPresentationDown);
    jPanelCreateDays.add(jPanelCreateDaysButtons, BorderLayout.EAST);
    jPanelBlockEdit.add(jPanelBlockTime, null);
    jPanelBlockEdit.add(jComboBoxBlockType, null);
    jSplitPaneMain.add(jTabbedPaneRight, JSplitPane.RIGHT);
    // In this vertical split the RIGHT constraint places the conflict list at the bottom and TOP
    // places the timetable area above it.
    jSplitPaneLeft.add(jScrollPaneConflicts, JSplitPane.RIGHT);
    jSplitPaneLeft.add(jPanelTimeTableBottom, JSplitPane.TOP);
    // All TimeTables are stacked inside jPanelTimeTable, which scrolls as a single view.
    jScrollPaneTimetable.getViewport().add(jPanelTimeTable);
    jListConflicts.setForeground(Color.red);
    jScrollPaneConflicts.setPreferredSize(new Dimension(50, 50));
    jListConflicts.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jScrollPaneConflicts.getViewport().add(jListConflicts);
    jPanelTimeTableBottom.add(jScrollPaneTimetable, BorderLayout.CENTER);
    jPanelTimeTableButtons.add(jButtonTimeTableRemove);
    jPanelTimeTableBottom.add(jPanelTimeTableButtons, BorderLayout.WEST);
    jViewportConflictRowHeader.add(jPanelConflictButtons);
    jButtonRemoveConflicts.setIcon(updateIcon);
    jButtonRemoveConflicts.setToolTipText("Update conflicts");
    jButtonRemoveConflicts.setPreferredSize(new Dimension(25, 25));
    jButtonRemoveConflicts.setText("");
    jButtonRemoveConflicts.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonRemoveConflicts_actionPerformed(e);
      }
    });
    jPanelConflictButtons.add(jButtonRemoveConflicts);
    jScrollPaneConflicts.setRowHeader(jViewportConflictRowHeader);
    jPanelTimeTable.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jListConflicts.setModel(conflictListModel);
    jListSessionSearches.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
  }
  
  /**
   * The order of steps matters. Colors come first because addGuides paints with darkerGray. Combo
   * items are filled before their item listeners are attached, so the initial addItem selections
   * do not trigger the handlers. Editing is switched off last because no timetable is selected at
   * start.
   */
  private void initialize() {

    initializeColors();
    addGuides();
    addDays();
    addHalls();
    fillComboBoxesAndTextFields();
    addTrees();
    initializeComponentSize();
    updateConflicts();
    setHallEditingEnabled(false);
    setBlockEditingEnabled(false);
    
  }

  /**
   * Rebuilds the whole list: clears it, then adds everything detectAllConflicts returns. Because
   * addConflicts inserts each item at index 0, the list shows them in reverse of the returned
   * order.
   */
  private void updateConflicts() {
    if(dataStructure == null) return;
  	conflictListModel.removeAllElements();
    Vector conflicts = dataStructure.detectAllConflicts();
  	addConflicts(conflicts);
  }

  /**
   * Derives darkerGray from the current background and applies it to the button and side panels so
   * they stand out from the content.
   */
  private void initializeColors() {
    int red   = (getBackground().getRed())-darkerIndex;
    int green = (getBackground().getGreen())-darkerIndex;
    int blue  = (getBackground().getBlue())-darkerIndex;
    darkerGray = new Color(red, green, blue);
    jPanelPresentationDesktopEast.setBackground(darkerGray);
    jPanelPresentationButtons.setBackground(darkerGray);
    jPanelPresentationSearchEast.setBackground(darkerGray);
    jPanelSessionSearchesEast.setBackground(darkerGray);
    jPanelSessionButtons.setBackground(darkerGray);
    jPanelCreateDaysButtons.setBackground(darkerGray);
    jPanelTimeTableButtons.setBackground(darkerGray);
    jPanelTimeTableButtons.setBackground(darkerGray);
    jPanelConflictButtons.setBackground(darkerGray);
    jPanelConflictButtons.setBackground(darkerGray);
    jPanelSessionDesktopEast.setBackground(darkerGray);
  }

  /**
   * Adds gray help labels above both trees and above the timetables; all three guide panels share
   * one VerticalFlowLayout instance.
   */
  private void addGuides() {
    Font small = new Font("Arial", Font.PLAIN, 10);
    VerticalFlowLayout fl = new VerticalFlowLayout();
    fl.setHgap(1);
    fl.setVgap(0);

    JPanel sessionGuide = new JPanel(fl);
    sessionGuide.setBackground(darkerGray);
    JLabel hints1 = new JLabel("Press [Ctrl] to select multiple items separately ");
    hints1.setFont(small);
    hints1.setForeground(Color.DARK_GRAY);
    JLabel hints2 = new JLabel("Press [Shift] to select multiple items in one range ");
    hints2.setFont(small);
    hints2.setForeground(Color.DARK_GRAY);
    JLabel hints3 = new JLabel("Only sessions or presentations can be selected at once");
    hints3.setFont(small);
    hints3.setForeground(Color.DARK_GRAY);
    JLabel hintp1 = new JLabel("Press [Ctrl] to select multiple items separately ");
    hintp1.setFont(small);
    hintp1.setForeground(Color.DARK_GRAY);
    JLabel hintp2 = new JLabel("Press [Shift] to select multiple items in one range ");
    hintp2.setFont(small);
    hintp2.setForeground(Color.DARK_GRAY);
    JLabel hintp3 = new JLabel("Multiple presentations can be dragged into session at once");
    hintp3.setFont(small);
    hintp3.setForeground(Color.DARK_GRAY);

    sessionGuide.add(hints1);
    sessionGuide.add(hints2);
    sessionGuide.add(hints3);
    jPanelSessionDesktop.add(sessionGuide, BorderLayout.NORTH);
    
    JPanel presentationGuide = new JPanel(fl);
    presentationGuide.setBackground(darkerGray);
    presentationGuide.add(hintp1);
    presentationGuide.add(hintp2);
    presentationGuide.add(hintp3);
    jPanelPresentationDesktop.add(presentationGuide, BorderLayout.NORTH);


    JPanel timeTableGuide = new JPanel(fl);
    timeTableGuide.setBackground(darkerGray);
    JLabel tthint1 = new JLabel("To add elements in a timetable it must be selected. Select a timetable by clicking it's upper left corner. Multiple timetables can be selected at once");
    tthint1.setFont(small);
    tthint1.setForeground(Color.DARK_GRAY);
    timeTableGuide.add(tthint1);
    JLabel tthint2 = new JLabel("Elements can be removed from timetable one at a time. To remove element it must be selected.");
    tthint2.setFont(small);
    tthint2.setForeground(Color.DARK_GRAY);
    JLabel tthint3 = new JLabel("Session can be shown in the session desktop by double clicking it.");
    tthint3.setFont(small);
    tthint3.setForeground(Color.DARK_GRAY);
    JLabel tthint4 = new JLabel("Two sessions can be swapped in timetable by dragging one over another.");
    tthint4.setFont(small);
    tthint4.setForeground(Color.DARK_GRAY);
    timeTableGuide.add(tthint1);
    timeTableGuide.add(tthint2);
    timeTableGuide.add(tthint3);
    timeTableGuide.add(tthint4);
    // Set as the column header view, so the timetable hints stay in place while the stacked tables
    // scroll vertically.
    jScrollPaneTimetable.setColumnHeaderView(timeTableGuide);
  }

  /**
   * Maximizes the window and fixes hall table column widths: column 0 at 150, column 1 between 60
   * and 70 after the later override, column 3 at 20. Column 2 has no limits and takes up the
   * remaining width.
   */
  private void initializeComponentSize() {
    //Maximize window size
    setExtendedState(JFrame.MAXIMIZED_BOTH);
    
    //Set column widths in Halls Table
    TableColumn column = null;
    for (int k = 0; k < jTableHalls.getColumnCount(); k++) {
      column = jTableHalls.getColumnModel().getColumn(k);
      if (k == 0) {
        column.setMaxWidth(150);
        column.setMinWidth(150);
      }
      else if (k == 1) {
        column.setMaxWidth(60);
        column.setMinWidth(60);
      }
      else if(k == 3) {
        column.setMaxWidth(20);
        column.setMinWidth(20);
      }
    }
    
    
    //Set borders
    jScrollPaneConflicts.setBorder(null);
    // Replaces the VerticalFlowLayout set in jbInit for the stacked timetables.
    VerticalLayout layout = new VerticalLayout(0,2,1);
    jPanelTimeTable.setLayout(layout);

    // Raises column 1's maximum from 60 to 70 while its minimum stays 60, so it can vary within
    // that range.
    jTableHalls.getColumnModel().getColumn(1).setMaxWidth(70);

    jTableHalls.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
  }

  /**
   * Puts each tree in its own scroll pane and gives both the shared transfer handler. Both trees
   * get the same mouse adapter, but only the session tree gets the selection listener that rejects
   * mixed selections.
   */
  private void addTrees() {
    JScrollPane sessionTreePanel = new JScrollPane();
    JScrollPane presentationTreePanel = new JScrollPane();
    sessionTree.setTransferHandler(transferHandler);
    presentationTree.setTransferHandler(transferHandler);
    sessionTree.setModel(sessionTreeModel);
    sessionTreePanel.getViewport().add(sessionTree);
    jPanelSessionDesktop.add(sessionTreePanel);
    presentationTree.setModel(presentationTreeModel);
    presentationTreePanel.getViewport().add(presentationTree);
    jPanelPresentationDesktop.add(presentationTreePanel);
    sessionTree.setListenModel();
    presentationTree.setListenModel();
    MouseAdapter ma = new SchedulerFrame_tree_mouseAdapter(this);
    TreeSelectionListener tsl = new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        sessionTree_selectionChanged(e);
      }
    };
    sessionTree.addMouseListener(ma);
    sessionTree.addTreeSelectionListener(tsl);
    presentationTree.addMouseListener(ma);
  }

  /**
   * Keeps every selection in the session tree made of one node class. Example: a Session is
   * selected and a Presentation is Ctrl-clicked; the second path's class differs, so all selected
   * paths are removed. That removal fires this listener again, and it then returns at the null
   * check.
   */
  private void sessionTree_selectionChanged(TreeSelectionEvent e) {
    TreePath paths[] = sessionTree.getSelectionPaths();
    if(paths == null) return;
    if(paths.length < 1) return;
    Object o = paths[0].getLastPathComponent();
    Class cl = o.getClass();
    boolean representSameClass = true;
    for(int i = 1; i < paths.length; i++) {
    	o = paths[i].getLastPathComponent();
      if(!o.getClass().equals(cl)) {
        representSameClass = false;
        break;
      }
    }
    if(representSameClass == false) {
     sessionTree.removeSelectionPaths(paths);
     return;
    }

  }

  private String getTreeTooltip(MouseEvent e) {
    DndComponent component = (DndComponent)e.getComponent();
    Object object = component.objectAt(e.getPoint().getX(),e.getPoint().getY());
    JTree tree = (JTree) e.getComponent();
    if(object == null) return "";
    String text = "joo";
    if(object.getClass().equals(Session.class)) {
      Session session = (Session) object;
    }
    else if(object.getClass().equals(Presentation.class)) {
      Presentation presentation = (Presentation) object;
    }
    return text;
  }

  /**
   * A single click on a node of either tree loads it into the matching field panel; a Presentation
   * clicked in the session tree also fills the presentation fields. Class tests use exact
   * equality, so subclasses are ignored.
   */
  final void tree_mouseClicked(MouseEvent e) {
    Object o = null;
    if(e.getSource().equals(sessionTree))
      o = sessionTree.objectAt(e.getPoint().getX(), e.getPoint().getY());
    else if(e.getSource().equals(presentationTree))
      o = presentationTree.objectAt(e.getPoint().getX(), e.getPoint().getY());
    if(o == null) return;
    if(o.getClass().equals(Session.class)) {
      Session s = (Session) o;
      showSession(s);
    }
    else if(o.getClass().equals(Presentation.class)) {
      Presentation p = (Presentation) o;
      showPresentation(p);
    }
  }

  /**
   * Builds one TimeTable per day index. The table is labelled with the formatted day start, filled
   * with that day's halls, then blocks, then sessions placed at their block and hall, then
   * registered for drag and drop and clicks. Halls and blocks must be added before sessions,
   * because insertSession addresses a cell by block and hall.
   */
  private void addDays() {
    if(dataStructure == null) return;
  	long dayBegin = 0;
    int days = dataStructure.getDayCount();
    Date date = null;
    for(int i = 0; i < days; i++) {
      dayBegin = dataStructure.getDayBegin(i);
      date = new Date(dayBegin);
      // The buffer is sized to the pattern length, which is 10 characters for dd.MM.yyyy.
      StringBuffer sbDay = new StringBuffer(DAY_FORMAT.length());
      try
      {
      	dayFormat.format(date, sbDay, new FieldPosition(0));
      }
      catch(NullPointerException npe)
      {
      	// Returns rather than continues, so a formatting failure also skips every later day.
      	return;
      }
      TimeTableModel timeTableModel = new TimeTableModel(sbDay.toString());
      TimeTable timeTable = new TimeTable(timeTableModel);
      Vector halls = dataStructure.getHalls(i);
      Hall h = null;
      for(Iterator hallIter = halls.iterator(); hallIter.hasNext(); ) {
        h = (Hall) hallIter.next();
        timeTableModel.addHall(h);
      }
      Vector blocks = dataStructure.getBlocks(i);
      Block b = null;
      for(Iterator blockIter = blocks.iterator(); blockIter.hasNext(); ) {
        b = (Block) blockIter.next();
        timeTableModel.addBlock(b);
      }
      Vector sessions = dataStructure.getSessions(i);
      for(Iterator sessionIter = sessions.iterator(); sessionIter.hasNext(); ) {
        Session s = (Session)sessionIter.next();
        timeTableModel.insertSession(s.getScheduleLink(), s.getHallLink(), s);
      }
      timeTableDropTargets.addElement(new DropTarget(timeTable, transferHandler));
      timeTable.setTransferHandler(transferHandler);
      timeTable.setBorder(timeTableUnSelectedBorder);
      timeTable.addMouseListener(new SchedulerFrame_timeTable_mouseAdapter(this));
      jPanelTimeTable.add(timeTable);
      // Called after all content is added, so the table is sized for the final number of halls and
      // blocks.
      timeTable.adjustSize();
      timeTables.addElement(timeTable);
    }
  }

  final void timeTable_mouseMoved(MouseEvent e) {

  }

  /**
   * A state machine driven by where the click lands. Every click first disables removal, hall and
   * block editing and resets the block fields. The corner cell (0,0) toggles this table between
   * selected and unselected. Any other click unselects this table; column 0 then picks a block
   * row, row 0 picks a hall column, and a double click on any other cell opens the session in that
   * cell.
   */
  final void timeTable_mouseClicked(MouseEvent e) {
    if(e.getSource().getClass() != TimeTable.class) return;
    TimeTable timeTable = (TimeTable) e.getSource();
    jButtonTimeTableRemove.setEnabled(false);
    setHallEditingEnabled(false);
    setBlockEditingEnabled(false);
    clearBlockFields();
    int col = timeTable.columnAtPoint(e.getPoint());
    int row = timeTable.rowAtPoint(e.getPoint());
    if(row == 0 && col == 0) {
      // Example: the corner of a raised table is clicked; its border is not the selected one, so
      // it turns lowered and timeTableAllSelected enables hall and block editing.
      if(timeTable.getBorder().equals(timeTableSelectedBorder)) {
        timeTable.setBorder(timeTableUnSelectedBorder);
        timeTableUnselected(timeTable);
      }
      else {
        timeTable.setBorder(timeTableSelectedBorder);
        timeTableAllSelected(timeTable);
      }
      return;
    }
    // timeTableUnselected may enable editing again if another table is still selected; the block,
    // hall or cell branch that follows then sets the final state.
    timeTable.setBorder(timeTableUnSelectedBorder);
    timeTableUnselected(timeTable);
    if(col == 0) {
      timeTableBlockSelected(timeTable);
      return;
    }
    if(row == 0) {
      timeTableHallSelected(timeTable);
      return;
    }
    if(e.getClickCount() == 2) {
      timeTableCellSelected(timeTable, row, col);
    }
  }
  
  private void addHalls() {
    if(dataStructure == null) return;
    Vector halls = dataStructure.getAllHalls();
    Hall hall = null;
    for(Iterator i = halls.iterator(); i.hasNext(); ) {
      hall = (Hall) i.next();
      hallTableModel.addHall(hall);
    }
  }

  /**
   * Fills the block type combo with no placeholder, so a real block type is selected whenever the
   * list is not empty. Type and topic combos get the placeholder string first and the domain
   * objects after it, so these combos hold mixed item types; every reader tells them apart by
   * comparing against the placeholder constants. Listeners are attached only after the items are
   * in place.
   */
  private void fillComboBoxesAndTextFields() {
    if(dataStructure == null) return;
    Vector blockTypes = dataStructure.getBlockTypes();
    for(Iterator iter = blockTypes.iterator(); iter.hasNext(); ) {
      Object item = iter.next();
      jComboBoxBlockType.addItem(item);
    }
    jComboBoxSessionType.addItem(TYPE_TEXT);
    jComboBoxPresentationType.addItem(TYPE_TEXT);
    jComboBoxSessionType.setForeground(Color.GRAY);
    jComboBoxPresentationType.setForeground(Color.GRAY);

    concept.structure.Type type = null;
    Vector types = dataStructure.getSessionAndPresentationTypes();
    for(Iterator i = types.iterator(); i.hasNext(); ) {
      type = (concept.structure.Type) i.next();
      jComboBoxSessionType.addItem(type);
      jComboBoxPresentationType.addItem(type);
    }
    ItemListener typeItemListener = new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        jComboBoxType_itemStateChanged(e);
      }
    };
    jComboBoxSessionType.addItemListener(typeItemListener);
    jComboBoxPresentationType.addItemListener(typeItemListener);

    ItemListener keywordItemListener = new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        jComboBoxKeyword_itemStateChanged(e);
      }
    };
    jComboBoxKeyword1.addItemListener(keywordItemListener);
    jComboBoxKeyword2.addItemListener(keywordItemListener);
    jComboBoxKeyword3.addItemListener(keywordItemListener);

    jComboBoxSessionTopic.addItem(TOPIC_TEXT);
    jComboBoxPresentationTopic.addItem(TOPIC_TEXT);
    jComboBoxSessionTopic.setForeground(Color.GRAY);
    jComboBoxPresentationTopic.setForeground(Color.GRAY);

    Vector topics = dataStructure.getTopics();
    Topic topic = null;
    for(Iterator i = topics.iterator(); i.hasNext(); ) {
      topic = (Topic) i.next();
      jComboBoxSessionTopic.addItem(topic);
      jComboBoxPresentationTopic.addItem(topic);
    }
    jComboBoxSessionTopic.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        jComboBoxSessionTopic_itemStateChanged(e);
      }
    }
    );

    jComboBoxPresentationTopic.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        jComboBoxPresentationTopic_itemStateChanged(e);
      }
    }
    );
    
    jComboBoxSessionArrange.addItem(CODE_TEXT);
    jComboBoxSessionArrange.addItem(TITLE_TEXT);
    jComboBoxSessionArrange.addItem(TYPE_TEXT);
    jComboBoxSessionArrange.addItem(TOPIC_TEXT);
    
    jComboBoxPresentationArrange.addItem(TITLE_TEXT);
    jComboBoxPresentationArrange.addItem(PRESENTER_TEXT);
    jComboBoxPresentationArrange.addItem(TYPE_TEXT);
    jComboBoxPresentationArrange.addItem(TOPIC_TEXT);
    jComboBoxPresentationArrange.addItem(KEYWORD_TEXT);
    jComboBoxPresentationArrange.addItem(GRADE_TEXT);
   
  	ItemListener chairmanItemListener = new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        jComboBoxChairman_itemStateChanged(e);
      }
    };
  	jComboBoxChairman1.addItemListener(chairmanItemListener);
  	jComboBoxChairman2.addItemListener(chairmanItemListener);

    // A synthetic event drives the normal clear handlers, so both panels and the block editor
    // start in their placeholder state; the handlers never read the event.
    ActionEvent e = new ActionEvent(this, 0, "");
    jButtonCleanPresentationFields_actionPerformed(e);
    jButtonCleanSessionFields_actionPerformed(e);
    clearBlockFields();
  }

  /**
   * Each selection change fires DESELECTED for the old item and SELECTED for the new one; only the
   * SELECTED event recolours the combo, gray for the placeholder and black for a real type.
   */
  private void jComboBoxType_itemStateChanged(ItemEvent e) {
  	
    JComboBox combo = (JComboBox)e.getSource();
    if(e.getStateChange() == ItemEvent.DESELECTED) return;
    if(e.getItem().equals(TYPE_TEXT)) {
      combo.setForeground(Color.GRAY);
    }
    else {
      combo.setForeground(Color.BLACK);
    }
  }

  private void jComboBoxKeyword_itemStateChanged(ItemEvent e) {
  	
    JComboBox combo = (JComboBox)e.getSource();
    if(e.getStateChange() == ItemEvent.DESELECTED) return;
    if(e.getItem().equals(KEYWORD_TEXT)) {
      combo.setForeground(Color.GRAY);
    }
    else {
      combo.setForeground(Color.BLACK);
    }
  }

  /**
   * Whenever the session topic changes, both chairman lists are rebuilt as the placeholder plus
   * the chairmen that getChairmenByTopic returns, so any earlier chairman choice is lost. Choosing
   * the topic placeholder leaves only the chairman placeholder.
   */
  private void jComboBoxSessionTopic_itemStateChanged(ItemEvent e) {
    if(e.getStateChange() == ItemEvent.DESELECTED) return;
  	jComboBoxChairman1.removeAllItems();
    jComboBoxChairman2.removeAllItems();
    jComboBoxChairman1.addItem(CHAIRMAN_TEXT);
    jComboBoxChairman2.addItem(CHAIRMAN_TEXT);
    jComboBoxChairman1.setForeground(Color.GRAY);
    jComboBoxChairman2.setForeground(Color.GRAY);
  	if(e.getItem().equals(TOPIC_TEXT)) {
      jComboBoxSessionTopic.setForeground(Color.GRAY);
    }
    else {
      jComboBoxSessionTopic.setForeground(Color.BLACK);
      if(dataStructure != null) {
      	Topic topic = (Topic)e.getItem();
        Vector cmen = dataStructure.getChairmenByTopic(topic);
        Presenter cm = null;
        for(Iterator j = cmen.iterator(); j.hasNext(); ) {
          cm = (Presenter)j.next();
          jComboBoxChairman1.addItem(cm);
          jComboBoxChairman2.addItem(cm);
        }
      }
    }
  }

  /**
   * Rebuilds all three keyword lists for the chosen presentation topic. Keywords are stored by
   * toString, so the search handler later reads them back as Strings.
   */
  private void jComboBoxPresentationTopic_itemStateChanged(ItemEvent e) {
  	
    if(e.getStateChange() == ItemEvent.DESELECTED) return;
    jComboBoxKeyword1.removeAllItems();
    jComboBoxKeyword2.removeAllItems();
    jComboBoxKeyword3.removeAllItems();
    jComboBoxKeyword1.addItem(KEYWORD_TEXT);
    jComboBoxKeyword2.addItem(KEYWORD_TEXT);
    jComboBoxKeyword3.addItem(KEYWORD_TEXT);
    jComboBoxKeyword1.setForeground(Color.GRAY);
    jComboBoxKeyword2.setForeground(Color.GRAY);
    jComboBoxKeyword3.setForeground(Color.GRAY);

  	if(e.getItem().equals(TOPIC_TEXT)) {
      jComboBoxPresentationTopic.setForeground(Color.GRAY);
    }
    else {
      jComboBoxPresentationTopic.setForeground(Color.BLACK);
      if(dataStructure != null) {
      	Topic topic = (Topic)e.getItem();
        Vector keys = dataStructure.getKeywords(topic);
        String key = "";
        for(Iterator i = keys.iterator(); i.hasNext(); ) {
          key = i.next().toString();
          jComboBoxKeyword1.addItem(key);
          jComboBoxKeyword2.addItem(key);
          jComboBoxKeyword3.addItem(key);
        }
      }
    }
  }

  private void jComboBoxChairman_itemStateChanged(ItemEvent e) {
  	
    JComboBox combo = (JComboBox)e.getSource();
    if(e.getStateChange() == ItemEvent.DESELECTED) return;
    if(e.getItem().equals(CHAIRMAN_TEXT)) {
      combo.setForeground(Color.GRAY);
    }
    else {
      combo.setForeground(Color.BLACK);
    }
  }

  /**
   * Loads the clicked block row into the block editor in update mode. Every table is given the
   * raised border and all other tables lose their cell selection, so no table stays selected for
   * adding; only this block can then be edited or removed.
   */
  public void timeTableBlockSelected(TimeTable timet) {
    Block block = timet.getTimeTableModel().getRowValue(timet.getSelectedRow());
    if(block == null) return;
    for(int i = 0; i < timeTables.capacity(); i++) {
      TimeTable t =  (TimeTable)timeTables.elementAt(i);
      if(timet.equals(t) == false) {
        t.clearSelection();
      }
      t.setBorder(timeTableUnSelectedBorder);
    }
    showBlock(block);
    setHallEditingEnabled(false);
    setBlockEditingEnabled(true);
    jButtonTimeTableRemove.setEnabled(true);
  }

  /**
   * Puts the block editor back into add mode by restoring addBlockIcon, which
   * jButtonAddBlock_actionPerformed checks, and resets both time fields to the gray placeholder.
   */
  private void clearBlockFields() {
    blockToShow = null;
    jButtonAddBlock.setIcon(addBlockIcon);
    jButtonAddBlock.setToolTipText(BLOCK_ADD_TOOLTIP);
    jTextFieldBlockBegin.setText(TIME_TEXT);
    jTextFieldBlockEnd.setText(TIME_TEXT);
    jTextFieldBlockBegin.setForeground(Color.GRAY);
    jTextFieldBlockEnd.setForeground(Color.GRAY);
  }

  /**
   * Switches the editor to update mode and shows the block's times as HH:mm in the default time
   * zone; for example, a start at half past nine shows as "09:30".
   */
  private void showBlock(Block b) {
    blockToShow = b;
    jButtonAddBlock.setIcon(updateIcon);
    jButtonAddBlock.setToolTipText(BLOCK_UPDATE_TOOLTIP);
  	Date begin = new Date(b.getStartTime());
    Date end = new Date(b.getEndTime());
    jTextFieldBlockBegin.setText(timeFormat.format(begin));
    jTextFieldBlockEnd.setText(timeFormat.format(end));
    jTextFieldBlockBegin.setForeground(Color.BLACK);
    jTextFieldBlockEnd.setForeground(Color.BLACK);
    // setSelectedItem selects the item in the list that equals the block's type.
    jComboBoxBlockType.setSelectedItem(b.getType());
  }

  /**
   * Picking a hall column leaves no table selected and only enables removal, which
   * jButtonTimeTableRemove_actionPerformed carries out on the selected column.
   */
  public void timeTableHallSelected(TimeTable timet) {
    for(int i = 0; i < timeTables.capacity(); i++) {
      TimeTable t =  (TimeTable)timeTables.elementAt(i);
      if(timet.equals(t) == false) {
        t.clearSelection();
      }
      t.setBorder(timeTableUnSelectedBorder);
    }
    setHallEditingEnabled(false);
    setBlockEditingEnabled(false);
    clearBlockFields();
    jButtonTimeTableRemove.setEnabled(true);
  }

  /**
   * Only a TimeTableCell that holds a session does anything. The session is added to the session
   * tree, selected through the path root to session (it is a direct child of the root), and loaded
   * into the session fields.
   */
  public void timeTableCellSelected(TimeTable timet, int row, int col) {
    Object o = timet.getModel().getValueAt(row, col);
    if(o.getClass().equals(TimeTableCell.class) == false) return;
  	TimeTableCell cell = (TimeTableCell)o;
    if(cell.getSession() == null) return;
  	sessionTreeModel.addSessions(new Session[] {cell.getSession()});
    TreePath path = new TreePath(new Object[] { sessionTreeModel.getRoot(), cell.getSession()});
  	sessionTree.setSelectionPath(path);
    showSession(cell.getSession());
  }
  /**
   * Clears the cell selection of every table but leaves other tables' borders alone, which is how
   * several tables can be selected together. Removal is disabled because it works on a row or
   * column selection, not on whole tables.
   */
  public void timeTableAllSelected(TimeTable timet) {
    for(int i = 0; i < timeTables.capacity(); i++) {
      TimeTable t =  (TimeTable)timeTables.elementAt(i);
      t.clearSelection();
    }
    setHallEditingEnabled(true);
    clearBlockFields();
    setBlockEditingEnabled(true);
    jButtonTimeTableRemove.setEnabled(false);
  }
  /**
   * Editing stays enabled only if some other table still has the selected border. Example: tables
   * A and B are selected and A is unselected; B is still lowered, so hall and block editing stay
   * enabled.
   */
  public void timeTableUnselected(TimeTable timet) {
    boolean selected = false;
    for(int i = 0; i < timeTables.capacity(); i++) {
      if(timet.equals(timeTables.elementAt(i)) == false) {
        TimeTable t =  (TimeTable)timeTables.elementAt(i);
        if(t.getBorder().equals(timeTableSelectedBorder)) {
          selected = true;
        }
      }
    }
    setHallEditingEnabled(selected);
    setBlockEditingEnabled(selected);
    clearBlockFields();
    jButtonTimeTableRemove.setEnabled(selected);
  }

  /**
   * Disabling also clears the hall table's row selection, so no rows left over are added when a
   * table is selected later.
   */
  public void setHallEditingEnabled(boolean active) {
    jTableHalls.setEnabled(active);
    jButtonAddHalls.setEnabled(active);
    if(active) {
      jTableHalls.setForeground(Color.BLACK);
    }
    else {
      jTableHalls.setForeground(Color.GRAY);
      jTableHalls.clearSelection();
    }
  }

  public void setBlockEditingEnabled(boolean active) {
  	jTextFieldBlockBegin.setEnabled(active);
    jTextFieldBlockEnd.setEnabled(active);
    jComboBoxBlockType.setEnabled(active);
    jButtonAddBlock.setEnabled(active);
  }

  /**
   * Selecting the topic placeholder also fires the topic listener, which rebuilds the chairman
   * lists; they are then rebuilt again explicitly here. Check boxes are cleared through their
   * models, which fire no action events.
   */
  public void clearSessionFields() {  	
    jTextFieldSessionCode.setText(CODE_TEXT);
    jTextFieldSessionCode.setForeground(Color.GRAY);
    jTextFieldSessionTitle.setText(TITLE_TEXT);
    jTextFieldSessionTitle.setForeground(Color.GRAY);
    jComboBoxSessionType.setSelectedItem(TYPE_TEXT);
    jComboBoxSessionType.setForeground(Color.GRAY);
    jComboBoxSessionTopic.setSelectedItem(TOPIC_TEXT);
    jComboBoxSessionTopic.setForeground(Color.GRAY);
    jComboBoxChairman1.removeAllItems();
    jComboBoxChairman1.addItem(CHAIRMAN_TEXT);
    jComboBoxChairman1.setForeground(Color.GRAY);
    jComboBoxChairman2.removeAllItems();
    jComboBoxChairman2.addItem(CHAIRMAN_TEXT);
    jComboBoxChairman2.setForeground(Color.GRAY);
    jCheckBoxSessionLimits.getModel().setSelected(false);
    jCheckBoxSessionNoLimits.getModel().setSelected(false);
    jCheckBoxSessionPlaced.getModel().setSelected(false);
    jCheckBoxSessionNotPlaced.getModel().setSelected(false);
    jCheckBoxSessionReady.getModel().setSelected(false);
    jCheckBoxSessionNotReady.getModel().setSelected(false);
  }
  
  /**
   * Toggles the check boxes and sorting combo that only make sense as search criteria. The Ready
   * box is left out because jButtonUpdateSession_actionPerformed reads it when updating a shown
   * session.
   */
  private void setSessionFieldsOnlyForSearchingEnabled(boolean enabled) {
    jCheckBoxSessionLimits.setEnabled(enabled);
    jCheckBoxSessionNoLimits.setEnabled(enabled);
    jCheckBoxSessionPlaced.setEnabled(enabled);
    jCheckBoxSessionNotPlaced.setEnabled(enabled);
    jCheckBoxSessionNotReady.setEnabled(enabled);
    jComboBoxSessionArrange.setEnabled(enabled);
  }

  /**
   * showPresentation turns all of these off, so a shown presentation stays read-only until the
   * fields are cleared.
   */
  public void setPresentationFieldsEnabled(boolean enabled) {
  	jTextFieldPresentationTile.setEnabled(enabled);
    jTextAreaPresenter.setEnabled(enabled);
    jComboBoxPresentationType.setEnabled(enabled);
    jComboBoxPresentationTopic.setEnabled(enabled);
    jComboBoxKeyword1.setEnabled(enabled);
    jComboBoxKeyword2.setEnabled(enabled);
    jComboBoxKeyword3.setEnabled(enabled);
    JTextFieldGrade.setEnabled(enabled);
    jCheckBoxPresentationLimits.setEnabled(enabled);
    jCheckBoxPresentationNoLimits.setEnabled(enabled);
    jCheckBoxPresentationPlaced.setEnabled(enabled);
    jCheckBoxPresentationNotPlaced.setEnabled(enabled);
    jCheckBoxPresentationRegistered.setEnabled(enabled);
    jCheckBoxPresentationNotRegistered.setEnabled(enabled);
    jComboBoxPresentationArrange.setEnabled(enabled);
  }
  
  public void clearPresentationFields() {
  	jTextFieldPresentationTile.setText(TITLE_TEXT);
    jTextFieldPresentationTile.setForeground(Color.GRAY);
    jTextAreaPresenter.setText(PRESENTER_TEXT);
    jTextAreaPresenter.setForeground(Color.GRAY);
    jComboBoxPresentationType.setSelectedItem(TYPE_TEXT);
    jComboBoxPresentationType.setForeground(Color.GRAY);
    jComboBoxPresentationTopic.setSelectedItem(TOPIC_TEXT);
    jComboBoxPresentationTopic.setForeground(Color.GRAY);
    jComboBoxKeyword1.removeAllItems();
    jComboBoxKeyword1.addItem(KEYWORD_TEXT);
    jComboBoxKeyword1.setForeground(Color.GRAY);
    jComboBoxKeyword2.removeAllItems();
    jComboBoxKeyword2.addItem(KEYWORD_TEXT);
    jComboBoxKeyword2.setForeground(Color.GRAY);
    jComboBoxKeyword3.removeAllItems();
    jComboBoxKeyword3.addItem(KEYWORD_TEXT);
    jComboBoxKeyword3.setForeground(Color.GRAY);
    JTextFieldGrade.setText(GRADE_TEXT);
    JTextFieldGrade.setForeground(Color.GRAY);
    jCheckBoxPresentationLimits.getModel().setSelected(false);
    jCheckBoxPresentationNoLimits.getModel().setSelected(false);
    jCheckBoxPresentationPlaced.getModel().setSelected(false);
    jCheckBoxPresentationNotPlaced.getModel().setSelected(false);
    jCheckBoxPresentationRegistered.getModel().setSelected(false);
    jCheckBoxPresentationNotRegistered.getModel().setSelected(false);
  }
  
  
  /**
   * Clears first, so any field the session lacks stays as a placeholder. The topic must be set
   * before the chairmen: setting the topic through the model fires the topic listener, which
   * rebuilds both chairman lists. A chairman not listed for that topic is then appended so it can
   * still be selected. Exactly one box of each exclusive pair (limits, placed) ends up checked;
   * Ready is checked only when the session is ready.
   */
  public void showSession(Session s) {
    clearSessionFields();
    sessionToShow = s;
    if(s.getAbbrev().equals("") == false) {
      jTextFieldSessionCode.setText(s.getAbbrev());
      jTextFieldSessionCode.setForeground(Color.BLACK);
    }
    if(s.getTitle().equals("") == false) {
      jTextFieldSessionTitle.setText(s.getTitle());
      jTextFieldSessionTitle.setForeground(Color.BLACK);
    }
    if(s.getTopic() != null) {
      jComboBoxSessionTopic.getModel().setSelectedItem(s.getTopic());
      jComboBoxSessionTopic.setForeground(Color.BLACK);
    }
    if(s.getType() != null) {
      jComboBoxSessionType.getModel().setSelectedItem(s.getType());
      jComboBoxSessionType.setForeground(Color.BLACK);
    }
    if(s.getChairmanCount() > 0) {
      Presenter cm = s.getChairmanAt(0);
      if(isChairmanInCombobox(jComboBoxChairman1, cm) == false) {
        jComboBoxChairman1.addItem(cm);
      }
      jComboBoxChairman1.getModel().setSelectedItem(cm);
      jComboBoxChairman1.setForeground(Color.BLACK);
    }
    if(s.getChairmanCount() > 1) {
      Presenter cm = s.getChairmanAt(1);
      if(isChairmanInCombobox(jComboBoxChairman2, cm) == false) {
        jComboBoxChairman2.addItem(cm);
      }
      jComboBoxChairman2.getModel().setSelectedItem(cm);
      jComboBoxChairman2.setForeground(Color.BLACK);
    }
    if(s.getIsReady()) {
      jCheckBoxSessionReady.getModel().setSelected(true);
    }
    if(s.containsRestricted()) {
      jCheckBoxSessionLimits.getModel().setSelected(true);
    }
    else {
    	jCheckBoxSessionNoLimits.getModel().setSelected(true);
    }
    if(s.isScheduled()) {
      jCheckBoxSessionPlaced.getModel().setSelected(true);
    }
    else {
    	jCheckBoxSessionNotPlaced.getModel().setSelected(true);
    }
    sessionToShow = s;
    adjustSessionButtons();
    setSessionFieldsOnlyForSearchingEnabled(false);
  }
  
  /**
   * Linear search by equals over the combo's items; the placeholder String never equals a
   * Presenter, so it never matches.
   */
  private boolean isChairmanInCombobox(JComboBox combo, Presenter cm) {
    ComboBoxModel model = combo.getModel();
    for(int i = 0; i < model.getSize(); i++) {
      Object o = model.getElementAt(i);
      if(o.equals(cm)) return true;
    }
    return false;
  }

  /**
   * Mirrors showSession for presentations. Presenters are joined with ", ", so two presenters
   * appear as "first, second". A grade of 0 or below leaves the grade placeholder. The topic is
   * set before the keywords because the topic listener rebuilds the keyword lists.
   */
  public void showPresentation(Presentation p) {
  	clearPresentationFields();
    presentationToShow = p;
    if((p.getTitle()).equals("") == false) {
      jTextFieldPresentationTile.setText(p.getTitle());
      jTextFieldPresentationTile.setForeground(Color.BLACK);
    }
    if(p.getPresenterCount() > 0) {
      String presenters = "";
      for(int i = 0; i < p.getPresenterCount(); i++) {
        presenters += p.getPresenterAt(i);
        if(i < p.getPresenterCount()-1) {
          presenters += ", ";
        }
      }
      jTextAreaPresenter.setText(presenters);
      jTextAreaPresenter.setForeground(Color.BLACK);
    }
    if(p.getTopic() != null) {
      jComboBoxPresentationTopic.getModel().setSelectedItem(p.getTopic());
      jComboBoxPresentationTopic.setForeground(Color.BLACK);
    }
    if(p.getType() != null) {
      jComboBoxPresentationType.getModel().setSelectedItem(p.getType());
      jComboBoxPresentationType.setForeground(Color.BLACK);
    }
    if(p.getGrade() > 0) {
      JTextFieldGrade.setText(p.getGrade()+"");
    }
    if(p.getKeywordCount() > 0) {
    	jComboBoxKeyword1.getModel().setSelectedItem(p.getKeywordAt(0));
    }
    if(p.getKeywordCount() > 1) {
    	jComboBoxKeyword2.getModel().setSelectedItem(p.getKeywordAt(1));
    }
    if(p.getKeywordCount() > 2) {
    	jComboBoxKeyword3.getModel().setSelectedItem(p.getKeywordAt(2));
    }
    if(p.isScheduled()) {
      jCheckBoxPresentationPlaced.getModel().setSelected(true);
    }
    else {
      jCheckBoxPresentationNotPlaced.getModel().setSelected(true);
    }
    if(p.containsRestricted()) {
      jCheckBoxPresentationLimits.getModel().setSelected(true);
    }
    else {
      jCheckBoxPresentationNoLimits.getModel().setSelected(true);
    }
    if(p.containsUnRegistered()) {
      jCheckBoxPresentationNotRegistered.getModel().setSelected(true);
    }
    else {
      jCheckBoxPresentationRegistered.getModel().setSelected(true);
    }
    setPresentationFieldsEnabled(false);
    adjustPresentationButtons();
  }

  /**
   * Search is disabled while a presentation is shown, so a search cannot start from a loaded
   * record.
   */
  public void adjustPresentationButtons() {
    if(presentationToShow != null) {
      jButtonPresentationSearch.setEnabled(false);
      jButtonClearSessionFields.setEnabled(true);
    }
    else {
      jButtonPresentationSearch.setEnabled(true);
      jButtonClearSessionFields.setEnabled(true);
    }

  }

  /**
   * With a shown session only update, delete and clear are usable; with none, only search, add and
   * clear.
   */
  public void adjustSessionButtons() {
    if(sessionToShow != null) {
      jButtonSessionSeach.setEnabled(false);
      jButtonAddSession.setEnabled(false);
      jButtonClearSessionFields.setEnabled(true);
      jButtonUpdateSession.setEnabled(true);
      jButtonDeleteSession.setEnabled(true);
    }
    else {
      jButtonSessionSeach.setEnabled(true);
      jButtonAddSession.setEnabled(true);
      jButtonClearSessionFields.setEnabled(true);
      jButtonUpdateSession.setEnabled(false);
      jButtonDeleteSession.setEnabled(false);
    }
  }

  /**
   * Appends without clearing. Inserting each item at index 0 puts a new batch above older entries
   * in reverse order; for example, conflicts [c1, c2] appear as c2, c1 at the top.
   */
  public void addConflicts(Vector conflicts) {
  	for(Iterator iter = conflicts.iterator(); iter.hasNext(); ) {
      Object item = iter.next();
      conflictListModel.insertElementAt(item, 0);
    }
  }

  void jMenuFileExit_actionPerformed(ActionEvent actionEvent) {
    System.exit(0);
  }

  /**
   * The dialog is modal, so show blocks until it is closed.
   */
  public void jMenuItemSettings_actionPerformed(ActionEvent e) {
    DialogSettings settings = new DialogSettings(this, "Settings", true);
    settings.show();
  }

  /**
   * Removes the selected Presentation nodes from the presentation tree only; the data structure is
   * not changed. If the shown presentation is among them, the fields are reset as well.
   */
  public void jButtonClearPresentationTree_actionPerformed(ActionEvent e) {
  	TreePath paths[] = presentationTree.getSelectionPaths();
    if(paths == null) return;
    for(int i = 0; i < paths.length; i++) {
      Object o=  paths[i].getLastPathComponent();
      if(o.getClass().equals(Presentation.class)) {
        Presentation p = (Presentation)o;
        presentationTreeModel.removePresentations(new Presentation[]{p});
        if(presentationToShow != null && presentationToShow.equals(p)) {
          ActionEvent ae = new ActionEvent(this, 0, "");
          jButtonCleanPresentationFields_actionPerformed(ae);
        }
      }
    }
  }

  /**
   * Same as the presentation version, for Session nodes of the session tree.
   */
  public void jButtonClearSessionTree_actionPerformed(ActionEvent e) {
  	TreePath paths[] = sessionTree.getSelectionPaths();
    if(paths == null) return;
    for(int i = 0; i < paths.length; i++) {
      Object o=  paths[i].getLastPathComponent();
      if(o.getClass().equals(Session.class)) {
        Session s = (Session)o;
        sessionTreeModel.removeSessions(new Session[]{s});
        if(sessionToShow != null && sessionToShow.equals(s)) {
          ActionEvent ae = new ActionEvent(this, 0, "");
          jButtonCleanSessionFields_actionPerformed(ae);
        }
      }
    }
  }

  /**
   * Returns a value only when exactly one path is selected and it ends at a Presentation; any
   * other selection gives null.
   */
  private Presentation getSelectedPresentationFromSessionTree() {
    TreePath[] paths = sessionTree.getSelectionPaths();
    if(paths == null) return null;
    if(paths.length != 1) return null;
    TreePath path = sessionTree.getSelectionPath();
    if(path == null) return null;
    Object o = path.getLastPathComponent();
    if(o.getClass().equals(Presentation.class) == false) {
      return null;
    }
    return (Presentation)o;
  }

  /**
   * Moves the single selected presentation one place earlier in its session; index 0 is already
   * first, so nothing happens. Example: index 2 asks replacePresentationInSession for index 1. On
   * success the node is selected again so repeated clicks keep moving the same presentation.
   */
  public void jButtonPresentationUp_ActionPerformed(ActionEvent e) {
    Presentation p = getSelectedPresentationFromSessionTree();
    if(p == null) return;
  	Session s = p.getScheduleLink();
    if(s == null) return;
    int currentIndex = s.getPresentationIndex(p);
    if(currentIndex == 0) return;
    Vector conflicts = dataStructure.replacePresentationInSession(p, currentIndex-1);
    if(conflicts == null) {
      showFailedMessage();
    }
    else {
      addConflicts(conflicts);
      sessionTreeModel.updateSession(s);
      TreePath path = new TreePath(new Object[] { sessionTreeModel.getRoot(), s, p});
      sessionTree.setSelectionPath(path);
    }
  }

  /**
   * Mirror of the up action. Example: with 4 presentations, index 3 is last and returns; index 1
   * moves to 2.
   */
  public void jButtonPresentationDown_ActionPerformed(ActionEvent e) {
    if(dataStructure == null) return;
  	Presentation p = getSelectedPresentationFromSessionTree();
    if(p == null) return;
  	Session s = p.getScheduleLink();
    if(s == null) return;
    int currentIndex = s.getPresentationIndex(p);
    int presentationCount = s.getPresentationCount();
    if(currentIndex == presentationCount-1) return;
    Vector conflicts = dataStructure.replacePresentationInSession(p, currentIndex+1);
    if(conflicts == null) {
      showFailedMessage();
    }
    else {
      addConflicts(conflicts);
      sessionTreeModel.updateSession(s);
      TreePath path = new TreePath(new Object[] { sessionTreeModel.getRoot(), s, p});
      sessionTree.setSelectionPath(path);
    }
  }

  /**
   * Forgets the shown presentation, then makes the fields editable again as search criteria.
   */
  public void jButtonCleanPresentationFields_actionPerformed(ActionEvent e) {
    presentationToShow = null;
    clearPresentationFields();
    setPresentationFieldsEnabled(true);
    adjustPresentationButtons();
  }

  /**
   * Forgets the shown session and brings back the fields used only for searching.
   */
  public void jButtonCleanSessionFields_actionPerformed(ActionEvent e) {
    sessionToShow = null;
    setSessionFieldsOnlyForSearchingEnabled(true);
    clearSessionFields();
    adjustSessionButtons();
  }

  /**
   * Placeholder handling for the presentation title: gaining focus empties a field that still
   * shows the placeholder, and losing focus with empty text puts the gray placeholder back. The
   * other text fields follow the same pattern.
   */
  public void jTextFieldPresentationTile_focusGained(FocusEvent e) {
  	if(jTextFieldPresentationTile.getText().equals(TITLE_TEXT)) {
      jTextFieldPresentationTile.setText("");
      jTextFieldPresentationTile.setForeground(Color.BLACK);
    }
  }

  public void jTextFieldPresentationTile_focusLost(FocusEvent e) {
  	if(jTextFieldPresentationTile.getText().equals("")) {
      jTextFieldPresentationTile.setText(TITLE_TEXT);
      jTextFieldPresentationTile.setForeground(Color.GRAY);
    }
  }

  public void jTextAreaPresenter_focusGained(FocusEvent e) {
  	if(jTextAreaPresenter.getText().equals(PRESENTER_TEXT)) {
      jTextAreaPresenter.setText("");
      jTextAreaPresenter.setForeground(Color.BLACK);
    }
  }

  public void jTextAreaPresenter_focusLost(FocusEvent e) {
  	if(jTextAreaPresenter.getText().equals("")) {
      jTextAreaPresenter.setText(PRESENTER_TEXT);
      jTextAreaPresenter.setForeground(Color.GRAY);
    }
  }

  /**
   * Shared by both block time fields; only the exact JTextField class is handled.
   */
  public void timeTextField_FocusGained(FocusEvent e) {
    if(e.getSource().getClass().equals(JTextField.class)) {
      JTextField tf = (JTextField)e.getSource();
      if(tf.getText().equals(TIME_TEXT)) {
        tf.setText("");
        tf.setForeground(Color.BLACK);
      }
    }
  }

  public void timeTextField_FocusLost(FocusEvent e) {
    if(e.getSource().getClass().equals(JTextField.class)) {
      JTextField tf = (JTextField)e.getSource();
      if(tf.getText().equals("")) {
        tf.setText(TIME_TEXT);
        tf.setForeground(Color.GRAY);
      }
    }
  }

  /**
   * Empty text is accepted, and focusLost then restores the placeholder. Any other text is parsed
   * as HH:mm and written back in canonical form, so "9:5" becomes "09:05". The parse is lenient
   * and stops at the first unparsed character, so "25:00" becomes "01:00" and "09:30xy" becomes
   * "09:30". Text that fails to parse is rejected, which keeps the focus in the field.
   */
  public boolean timeTextField_Verify(JComponent c) {
  	JTextField tf = (JTextField) c;

    String text = tf.getText();
    StringBuffer sbTime = new StringBuffer(TIME_FORMAT.length());
    if(text.equals("")) return true;
  	try {
  	  Date date = timeFormat.parse(text);
  	  timeFormat.format(date, sbTime, new FieldPosition(0));
  	  tf.setText(sbTime.toString());
  	  return true;
  	}
    catch(Exception ex) {
  	  return false;
  	}
  }

  /**
   * Keeps the session and presentation desktops at equal width; a width of 800 places the divider
   * at 400.
   */
  public void jSplitPaneDesktop_ancestorResized(HierarchyEvent e) {
    jSplitPaneDesktop.setDividerLocation(jSplitPaneDesktop.getWidth()/2);
    jSplitPaneDesktop.doLayout();
  }

  public void jTextFieldSessionCode_focusGained(FocusEvent e) {
  	if(jTextFieldSessionCode.getText().equals(CODE_TEXT)) {
      jTextFieldSessionCode.setText("");
      jTextFieldSessionCode.setForeground(Color.BLACK);
    }
  }

  public void jTextFieldSessionCode_focusLost(FocusEvent e) {
  	if(jTextFieldSessionCode.getText().equals("")) {
      jTextFieldSessionCode.setText(CODE_TEXT);
      jTextFieldSessionCode.setForeground(Color.GRAY);
    }
  }

  public void jTextFieldSessionTitle_focusGained(FocusEvent e) {
  	if(jTextFieldSessionTitle.getText().equals(TITLE_TEXT)) {
      jTextFieldSessionTitle.setText("");
      jTextFieldSessionTitle.setForeground(Color.BLACK);
    }
  }

  public void jTextFieldSessionTitle_focusLost(FocusEvent e) {
  	if(jTextFieldSessionTitle.getText().equals("")) {
      jTextFieldSessionTitle.setText(TITLE_TEXT);
      jTextFieldSessionTitle.setForeground(Color.GRAY);
    }
  }

  /**
   * For every table with the selected border, the day string is parsed back to a midnight
   * timestamp and each selected hall the day does not yet have is added. The model and table size
   * change only when addHallToDay succeeds; failures are remembered and reported once at the end.
   * Example: two tables selected, three halls, one already on the first day, gives five
   * addHallToDay calls.
   */
  public void jButtonAddHalls_actionPerformed(ActionEvent e) {
    if(dataStructure == null) return;
    int selectedRows[] = jTableHalls.getSelectedRows();
    Hall selectedHalls[] = hallTableModel.getHalls(selectedRows);
    String dayString = "";
    boolean succes = true;
    boolean anyNotSuccesfull = false;
    for(int i = 0; i < timeTables.capacity(); i++) {
      TimeTable timeTable = (TimeTable)timeTables.elementAt(i);
      if(timeTable.getBorder().equals(timeTableSelectedBorder)) {
        TimeTableModel model = timeTable.getTimeTableModel();
        dayString = timeTable.getTimeTableModel().getDate();
        Date date;
        try {
          date = dayFormat.parse(dayString);
        }
        catch(Exception ex) {
          anyNotSuccesfull = true;
          continue;
        }
        for(int j = 0; j < selectedHalls.length; j++) {
          if(model.hasHall(selectedHalls[j] ) == false) {
            succes = dataStructure.addHallToDay(selectedHalls[j], date.getTime());
            if(succes == false) {
              anyNotSuccesfull = true;
            }
            else {
              model.addHall(selectedHalls[j]);
              timeTable.adjustSize();
            }
          }
        }
      }
    }
    // The tables may have grown, so the stack and its scroll pane are laid out again.
    jPanelTimeTable.doLayout();
    jScrollPaneTimetable.doLayout();
    if(anyNotSuccesfull) {
      showFailedMessage();
    }
  }

  /**
   * Example: a type combo 300 wide makes each keyword combo 100 wide (the result of the division
   * is truncated), keeping its preferred height.
   */
  public void jComboBoxKeywords_ancestorResized(HierarchyEvent e) {
    Dimension dim = jComboBoxPresentationType.getSize();
    double pw = dim.getWidth();
    Dimension newDim = new Dimension((int) (pw/3.0), (int) jComboBoxKeyword1.getPreferredSize().getHeight());
    jComboBoxKeyword1.setPreferredSize(newDim);
    jComboBoxKeyword2.setPreferredSize(newDim);
    jComboBoxKeyword3.setPreferredSize(newDim);
    jComboBoxKeyword1.setMaximumSize(newDim);
    jComboBoxKeyword2.setMaximumSize(newDim);
    jComboBoxKeyword3.setMaximumSize(newDim);

    jPanelKeywords.doLayout();
    jComboBoxKeyword1.doLayout();
    jComboBoxKeyword2.doLayout();
    jComboBoxKeyword3.doLayout();
  }

  /**
   * The icon decides the mode: showBlock sets updateIcon and clearBlockFields sets addBlockIcon.
   */
  public void jButtonAddBlock_actionPerformed(ActionEvent e) {
    if(jButtonAddBlock.getIcon().equals(updateIcon)) {
      updateBlock();
    }
    else {
      addBlock();
    }
  }

  /**
   * Silently ignores placeholders. Parsing HH:mm on its own first checks the format and that begin
   * is before end on the same day: 10:00 to 09:00 and equal times are rejected, and so is a block
   * running past midnight. The times are then combined with the date of the table that holds
   * blockToShow and passed to updateBlock. If no table holds the block or parsing fails, conflicts
   * stays null and the failure message shows.
   */
  private void updateBlock() {
    if(dataStructure == null) return;
  	String beginString = jTextFieldBlockBegin.getText();
    String endString = jTextFieldBlockEnd.getText();
    if(beginString.equals(TIME_TEXT) || endString.equals(TIME_TEXT)) return;
    Date beginDate = null;
    Date endDate = null;
    try {
      beginDate = timeFormat.parse(beginString);
      endDate = timeFormat.parse(endString);
    }
    catch(Exception ex) {
      String message1 = "Given times are not correct format(hh:mm)";
      JOptionPane.showMessageDialog(this, message1);
      return;
    }
    if(beginDate.getTime() >= endDate.getTime()) {
      String message2 = "Start time should be less than end time! \nAddition can not be performed.";
      JOptionPane.showMessageDialog(this, message2);
      return;
    }
    TimeTable timeTable = null;
	TimeTableModel model = null;
	String day = "";
    String daytimeBegin = "";
    String daytimeEnd = "";
    Vector conflicts = null;
    BlockType type = (BlockType)jComboBoxBlockType.getSelectedItem();
	for(int i = 0; i < timeTables.capacity(); i++) {
      timeTable = (TimeTable)timeTables.elementAt(i);
      model = timeTable.getTimeTableModel();
      if(model.hasBlock(blockToShow)) {
      	day = model.getDate();
        daytimeBegin = day+" "+beginString;
        daytimeEnd = day+" "+endString;
        try {
          beginDate = daytimeFormat.parse(daytimeBegin);
          endDate = daytimeFormat.parse(daytimeEnd);
        }
        catch(Exception ex) {
          break;
        }
        conflicts = dataStructure.updateBlock(blockToShow, beginDate.getTime(), endDate.getTime(), type);
        break;
      }
    }

    if(conflicts == null) {
      showFailedMessage();
    }
    else {
      // Only reached when some table held the block, so model and timeTable refer to that table.
      model.updateBlock(blockToShow);
      timeTable.adjustSize();
      jPanelTimeTable.doLayout();
      blockToShow = null;
      clearBlockFields();
      timeTable.clearSelection();
    }
  }

  /**
   * Validates the times as in updateBlock, then creates a separate block on every selected day
   * with the same clock times. Example: two tables selected with 09:00 to 10:30 give two addBlock
   * calls, each with its own day's timestamps. A null block marks a failure without stopping the
   * loop.
   */
  private void addBlock() {
    if(dataStructure == null) return;
    String beginString = jTextFieldBlockBegin.getText();
    String endString = jTextFieldBlockEnd.getText();
    if(beginString.equals(TIME_TEXT) || endString.equals(TIME_TEXT)) return;
    Date beginDate = null;
    Date endDate = null;
    try {
      beginDate = timeFormat.parse(beginString);
      endDate = timeFormat.parse(endString);
    }
    catch(Exception ex) {
      String message1 = "Given times are not correct format(hh:mm)";
      JOptionPane.showMessageDialog(this, message1);
      return;
    }

    if(beginDate.getTime() >= endDate.getTime()) {
      String message2 = "Start time should be less than end time! \nAddition can not be performed.";
      JOptionPane.showMessageDialog(this, message2);
      return;
    }
    String day = "";
    String daytimeBegin = "";
    String daytimeEnd = "";
    boolean anyNotSuccesfull = false;
    BlockType type = (BlockType)jComboBoxBlockType.getSelectedItem();
    for(int i = 0; i < timeTables.capacity(); i++) {
      TimeTable timeTable = (TimeTable)timeTables.elementAt(i);
      if(timeTable.getBorder().equals(timeTableSelectedBorder)) {
      	TimeTableModel model = timeTable.getTimeTableModel();
        day = model.getDate();
        daytimeBegin = day+" "+beginString;
        daytimeEnd = day+" "+endString;

        try {
          beginDate = daytimeFormat.parse(daytimeBegin);
          endDate = daytimeFormat.parse(daytimeEnd);
        }
        catch(Exception ex) {
          continue;
        }
        Block block = dataStructure.addBlock(beginDate.getTime(), endDate.getTime(), type);
        if(block == null) {
          anyNotSuccesfull = true;
        }
        else {
          model.addBlock(block);
          timeTable.adjustSize();
        }
      }
    }
    // The fields are reset even if some additions failed.
    clearBlockFields();
    jPanelTimeTable.doLayout();
    jScrollPaneTimetable.doLayout();
    if(anyNotSuccesfull) {
      showFailedMessage();
    }
  }

  /**
   * Turns placeholders into empty strings or nulls and sends the edited values for sessionToShow;
   * the update button is only enabled while a session is shown. On success the tree node is
   * refreshed, and for a scheduled session so is its timetable cell, then the fields are cleared.
   */
  public void jButtonUpdateSession_actionPerformed(ActionEvent e) {
    if(dataStructure == null) return;
    String code = "";
    String title = "";
    Topic topic = null;
    concept.structure.Type type = null;
    Presenter cm1 = null;
    Presenter cm2 = null;
    boolean ready = false;

    if(jTextFieldSessionCode.getText().equals(CODE_TEXT) == false) {
      code = jTextFieldSessionCode.getText();
    }
    if(jTextFieldSessionTitle.getText().equals(TITLE_TEXT) == false) {
      title = jTextFieldSessionTitle.getText();
    }
    if(jComboBoxSessionTopic.getModel().getSelectedItem().equals(TOPIC_TEXT) == false) {
      topic = (Topic)jComboBoxSessionTopic.getModel().getSelectedItem();
    }
    if(jComboBoxSessionType.getModel().getSelectedItem().equals(TYPE_TEXT) == false) {
      type = (concept.structure.Type)jComboBoxSessionType.getModel().getSelectedItem();
    }
    if(jComboBoxChairman1.getModel().getSelectedItem().equals(CHAIRMAN_TEXT)) {
      cm1 = null;
    }
    else {
    	cm1 = (Presenter)jComboBoxChairman1.getModel().getSelectedItem();
    }
    if(jComboBoxChairman2.getModel().getSelectedItem().equals(CHAIRMAN_TEXT)) {
      cm2 = null;
    }
    else {
    	cm2 = (Presenter)jComboBoxChairman2.getModel().getSelectedItem();
    }
    ready = jCheckBoxSessionReady.getModel().isSelected();
    Vector conflicts = dataStructure.updateSessionData(sessionToShow, code, title, topic, type, cm1, cm2, ready);
    if(conflicts == null) {
      showFailedMessage();
    }
    else {
      addConflicts(conflicts);
      sessionTreeModel.updateSession(sessionToShow);
      if(sessionToShow.isScheduled()) {
        TimeTable timeTable = getTimeTableOfSession(sessionToShow);
        if(timeTable != null) {
          timeTable.getTimeTableModel().updateSession(sessionToShow);
        }
      }
      jButtonCleanSessionFields_actionPerformed(e);
    }
  }

  /**
   * Acts on each table that has a selection: a selected column removes that hall from the table's
   * day, a selected row removes that block. The model returns the sessions that sat in the removed
   * cells, and these are put back into the session tree so they can be placed again. Example:
   * removing a hall column that holds two sessions adds both to the session tree.
   */
  public void jButtonTimeTableRemove_actionPerformed(ActionEvent e) {
    Vector sessionsToRemove = null;
    Date date = null;
    boolean succes = true;
    TimeTableModel model;
    for(int i = 0; i < timeTables.capacity(); i++) {
      TimeTable t = (TimeTable)timeTables.elementAt(i);
      if(t.hasSelection()) {
        model = t.getTimeTableModel();
        if(t.isColumnSelected()) {
          String dayString = model.getDate();
          try {
            date = dayFormat.parse(dayString);
          }
          catch(Exception ex) {
            continue;
          }
          // The hall is looked up from the selected column, then its index is looked up again for
          // removeHall.
          Hall hall = model.getColumnValue(t.getSelectedColumn());
          succes = dataStructure.removeHallFromDay(hall, date.getTime());
          if(succes == true) {
            sessionsToRemove = model.removeHall(model.indexOf(hall));
          }
        }
        else if(t.isRowSelected()) {
          Block block = model.getRowValue(t.getSelectedRow());
          succes = dataStructure.removeBlock(block);
          if(succes == true)  {
            sessionsToRemove = model.removeBlock(model.indexOf(block));
          }
        }

        if(succes == false) {
          showFailedMessage();
        }
        else {
          t.adjustSize();
          if(sessionsToRemove != null) {
            Session session;
            Session[] sessions = new Session[sessionsToRemove.size()];
            int k = 0;
            for(Iterator iter = sessionsToRemove.iterator(); iter.hasNext(); ) {
              session = (Session) iter.next();
              sessions[k] = session;
              k++;
            }
            sessionTreeModel.addSessions(sessions);
          }
          jButtonTimeTableRemove.setEnabled(false);
        }
      }
    }
  }

  /**
   * Collects criteria: placeholders become empty strings or null, and a grade of -1 means none.
   * Non-numeric grade text is ignored and leaves -1. Both boxes of each check-box pair are sent as
   * they are. Matches are added to the presentation tree, and the fields are cleared whether or
   * not the search succeeded.
   */
  public void jButtonPresentationSearch_actionPerformed(ActionEvent e) {
    if(dataStructure == null) return;
  	String title = "";
    String presenter = "";
    Topic topic = null;
    concept.structure.Type type = null;
    String key1 = "";
    String key2 = "";
    String key3 = "";
    int grade = -1;

    if(jTextFieldPresentationTile.getText().equals(TITLE_TEXT) == false) {
      title = jTextFieldPresentationTile.getText();
    }
    if(jTextAreaPresenter.getText().equals(PRESENTER_TEXT) == false) {
      presenter = jTextAreaPresenter.getText();
    }
    if(jComboBoxPresentationTopic.getModel().getSelectedItem().equals(TOPIC_TEXT) == false) {
      topic = (Topic)jComboBoxPresentationTopic.getModel().getSelectedItem();
    }
    if(jComboBoxPresentationType.getModel().getSelectedItem().equals(TYPE_TEXT) == false) {
      type = (concept.structure.Type)jComboBoxPresentationType.getModel().getSelectedItem();
    }
    if(jComboBoxKeyword1.getModel().getSelectedItem().equals(KEYWORD_TEXT) == false) {
    	key1 = (String)jComboBoxKeyword1.getModel().getSelectedItem();
    }
    if(jComboBoxKeyword2.getModel().getSelectedItem().equals(KEYWORD_TEXT) == false) {
    	key2 = (String)jComboBoxKeyword2.getModel().getSelectedItem();
    }
    if(jComboBoxKeyword3.getModel().getSelectedItem().equals(KEYWORD_TEXT) == false) {
    	key3 = (String)jComboBoxKeyword3.getModel().getSelectedItem();
    }
    if(JTextFieldGrade.getText().equals(GRADE_TEXT) == false) {
      try {
        grade = Integer.parseInt(JTextFieldGrade.getText());
      }
      catch(Exception ex) {
      }
    }
    boolean registered = jCheckBoxPresentationRegistered.getModel().isSelected();
    boolean notRegistered = jCheckBoxPresentationNotRegistered.getModel().isSelected();
    boolean limits = jCheckBoxPresentationLimits.getModel().isSelected();
    boolean noLimits = jCheckBoxPresentationNoLimits.getModel().isSelected();
    boolean placed = jCheckBoxPresentationPlaced.getModel().isSelected();
    boolean notPlaced = jCheckBoxPresentationNotPlaced.getModel().isSelected();
    Vector presentations = dataStructure.searchPresentations(title, topic, type, presenter, key1, key2, key3, grade, registered, notRegistered, placed, notPlaced, limits, noLimits);
    if(presentations == null) {
      showFailedMessage();
    }
    else {
      Presentation item;
      for(Iterator iter = presentations.iterator(); iter.hasNext(); ) {
        item = (Presentation)iter.next();
        presentationTreeModel.addPresentations(new Presentation[]{item});
      }
    }
    jButtonCleanPresentationFields_actionPerformed(e);
  }
  
  /**
   * Same pattern for sessions; only the first chairman combo is used as a criterion.
   */
  public void jButtonSessionSearch_actionPerformed(ActionEvent e) {
    if(dataStructure == null) return;
    String code = "";
    String title = "";
    Topic topic = null;
    concept.structure.Type type = null;
    Presenter cm1 = null;
    if(jTextFieldSessionCode.getText().equals(CODE_TEXT) == false) {
      code = jTextFieldSessionCode.getText();
    }
    if(jTextFieldSessionTitle.getText().equals(TITLE_TEXT) == false) {
      title = jTextFieldSessionTitle.getText();
    }
    if(jComboBoxSessionTopic.getModel().getSelectedItem().equals(TOPIC_TEXT) == false) {
      topic = (Topic)jComboBoxSessionTopic.getModel().getSelectedItem();
    }
    if(jComboBoxSessionType.getModel().getSelectedItem().equals(TYPE_TEXT) == false) {
      type = (concept.structure.Type)jComboBoxSessionType.getModel().getSelectedItem();
    }
    if(jComboBoxChairman1.getModel().getSelectedItem().equals(CHAIRMAN_TEXT) == false) {
    	cm1 = (Presenter)jComboBoxChairman1.getModel().getSelectedItem();
    }
    boolean ready = jCheckBoxSessionReady.getModel().isSelected();
    boolean notReady = jCheckBoxSessionNotReady.getModel().isSelected();
    boolean limits = jCheckBoxSessionLimits.getModel().isSelected();
    boolean noLimits = jCheckBoxSessionNoLimits.getModel().isSelected();
    boolean placed = jCheckBoxSessionPlaced.getModel().isSelected();
    boolean notPlaced = jCheckBoxSessionNotPlaced.getModel().isSelected();
    Vector sessions = dataStructure.searchSessions(code, title, topic, type, cm1, ready, notReady, limits, noLimits, placed, notPlaced);
    if(sessions == null) {
      showFailedMessage();
    }
    else {
      Session item;
      for(Iterator iter = sessions.iterator(); iter.hasNext(); ) {
        item = (Session)iter.next();
        sessionTreeModel.addSessions(new Session[]{item});
      }
    }
    jButtonCleanSessionFields_actionPerformed(e);
  }

  /**
   * Abbreviation, title, topic and type are required, and a dialog lists them if any is missing.
   * When a chairman is chosen, updateSessionData is called a second time for the new session with
   * ready false, and its conflicts are recorded; the session joins the session tree even if that
   * second call fails.
   */
  public void jButtonAddSession_actionPerformed(ActionEvent e) {
    if(dataStructure == null) return;
  	String code = "";
    String title = "";
    Topic topic = null;
    concept.structure.Type type = null;
    Presenter cm1 = null;
    Presenter cm2 = null;
    if(jTextFieldSessionCode.getText().equals(CODE_TEXT) == false) {
      code = jTextFieldSessionCode.getText();
    }
    if(jTextFieldSessionTitle.getText().equals(TITLE_TEXT) == false) {
      title = jTextFieldSessionTitle.getText();
    }
    if(jComboBoxSessionTopic.getModel().getSelectedItem().equals(TOPIC_TEXT) == false) {
      topic = (Topic)jComboBoxSessionTopic.getModel().getSelectedItem();
    }
    if(jComboBoxSessionType.getModel().getSelectedItem().equals(TYPE_TEXT) == false) {
      type = (concept.structure.Type)jComboBoxSessionType.getModel().getSelectedItem();
    }
    if(jComboBoxChairman1.getModel().getSelectedItem().equals(CHAIRMAN_TEXT) == false) {
    	cm1 = (Presenter)jComboBoxChairman1.getModel().getSelectedItem();
    }
    if(jComboBoxChairman2.getModel().getSelectedItem().equals(CHAIRMAN_TEXT) == false) {
      cm2 = (Presenter)jComboBoxChairman2.getModel().getSelectedItem();
    }
    if(code.equals("") || title.equals("") || topic == null || type == null) {
      String message = "Information missing! \nAbbreviation, Title, Topic and Type\nare needeed";
      JOptionPane.showMessageDialog(this, message);
      return;
    }
    Session s = dataStructure.newSession(code, title, topic, type, cm1, cm2);
    if(s == null) {
      showFailedMessage();
    }
    else {
      if(cm1 != null || cm2 != null) {
       Vector conflicts = dataStructure.updateSessionData(s, code, title, topic, type, cm1, cm2, false);
        if(conflicts == null) {
          showFailedMessage();
        }
        else {
          addConflicts(conflicts);
        }
      }
      sessionTreeModel.addSessions(new Session[]{s});
      jButtonCleanSessionFields_actionPerformed(e);
    }
  }

  public void jButtonDeleteSession_actionPerformed(ActionEvent e) {
    if(dataStructure == null) return;
    if(sessionToShow == null) return;
    int response = JOptionPane.showConfirmDialog(this, "Do you really want to remove session?\n Presentations will lose their schedule information.", "Confirm session destruction", JOptionPane.YES_NO_OPTION);
    if(response != JOptionPane.YES_OPTION) return;
    // Presentations, hall and block are read before deleteSession so they can afterwards be
    // returned to the presentation tree and the cell can be cleared.
    int presentationCount = sessionToShow.getPresentationCount();
    Presentation[] presentations = new Presentation[presentationCount];
    for(int i = 0; i < presentationCount; i++) {
    	presentations[i] = sessionToShow.getPresentationAt(i);
    }
    boolean wasScheduled = sessionToShow.isScheduled();
    Hall hall = sessionToShow.getHallLink();
    Block block = sessionToShow.getScheduleLink();

    boolean succes = dataStructure.deleteSession(sessionToShow);
    if(succes) {
      sessionTreeModel.removeSessions(new Session[]{sessionToShow});
      presentationTreeModel.addPresentations(presentations);
      if(wasScheduled) {
        // The timetable models are view state only, so the lookup still finds the deleted session
        // there.
        TimeTable table = getTimeTableOfSession(sessionToShow);
        if(table != null) {
          table.getTimeTableModel().removeSession(block, hall);
        }
      }
      jButtonCleanSessionFields_actionPerformed(e);
    }
    else {
      showFailedMessage();
    }
  }

  /**
   * Returns the first table whose model contains the session, or null when none does.
   */
  private TimeTable getTimeTableOfSession(Session session) {
  	for(Iterator iter = timeTables.iterator(); iter.hasNext(); ) {
      TimeTable timeTable = (TimeTable)iter.next();
      if(timeTable.getTimeTableModel().hasSession(session)) {
        return timeTable;
      }
    }
    return null;
  }

  public void jButtonRemoveConflicts_actionPerformed(ActionEvent e) {
  	updateConflicts();
  }

  /**
   * Puts the main divider at two thirds of the width and leaves room for the conflict list at the
   * bottom. Example: width 1200 gives 800; with height 700, list height 50 and divider 8, the left
   * divider goes to 700 - 68 = 632.
   */
  public void jSplitPaneLeft_ancestorResized(HierarchyEvent e) {
    int loc = jSplitPaneMain.getWidth()*2/3;
    jSplitPaneMain.setDividerLocation(loc);

    int cheight = jListConflicts.getHeight()+jSplitPaneLeft.getDividerSize()+10;
    loc = jSplitPaneMain.getHeight()-cheight;
    jSplitPaneLeft.setDividerLocation(loc);
  }

  public void jTextFieldGrade_focusGained(FocusEvent e) {
    if(JTextFieldGrade.getText().equals(GRADE_TEXT)) {
      JTextFieldGrade.setText("");
      JTextFieldGrade.setForeground(Color.BLACK);
    }
  }

  public void jTextFieldGrade_focusLost(FocusEvent e) {
    if(JTextFieldGrade.getText().equals("")) {
      JTextFieldGrade.setText(GRADE_TEXT);
      JTextFieldGrade.setForeground(Color.GRAY);
    }
  }

  public void showFailedMessage() {
    JOptionPane.showMessageDialog(this, "Some actions could not be performed succesfully.");
  }
  
  /**
   * Handles a drop from the presentation tree onto a session node. Each presentation's previous
   * session is recorded before addPresentation. On success the presentation leaves the
   * presentation tree, its old session node is refreshed, and its conflicts are recorded. The
   * target node is refreshed once after the loop.
   */
  public void presentationsTransferredFromPresentationTreeToSessionInSessionTree(Session s, Presentation[] p) {
    if(dataStructure == null) return;
  	Vector conflicts = null;
    Session oldSession = null;
    boolean anyNotSuccesfull = false;
    for(int i = 0; i < p.length; i++) {
      oldSession = null;
      if(p[i].getScheduleLink() != null) {
      	oldSession = p[i].getScheduleLink();
      }
      conflicts = dataStructure.addPresentation(s, p[i]);
  		if(conflicts == null) {
        anyNotSuccesfull = true;
      }
      else {
        presentationTreeModel.removePresentations(new Presentation[]{p[i]});
        if(oldSession != null) {
          sessionTreeModel.updateSession(oldSession);
        }
        addConflicts(conflicts);
      }
    }
    sessionTreeModel.updateSession(s);
    if(anyNotSuccesfull) {
      showFailedMessage();
    }
  }

  /**
   * Only presentations linked to a session are removed from it and put back in the presentation
   * tree; unlinked ones are skipped without counting as failures.
   */
  public void presentationsTransferredFromSessionInSessionTreeToPresentationTree(Presentation[] p) {
    if(dataStructure == null) return;
  	boolean succes = true;
    boolean anyNotSuccesfull = false;
    Session s = null;
    for(int i = 0; i < p.length; i++) {
      if(p[i].getScheduleLink() != null) {
        s = p[i].getScheduleLink();
        succes = dataStructure.removePresentationFromSession(s, p[i]);
        if(succes) {
          sessionTreeModel.updateSession(s);
          presentationTreeModel.addPresentations(new Presentation[] {p[i]});
        }
        else {
        	anyNotSuccesfull = true;
        }
      }
    }
    if(anyNotSuccesfull) {
      showFailedMessage();
    }
  }

  /**
   * Moves presentations between two sessions in the session tree; on success both session nodes
   * and the presentation's node in the presentation tree are refreshed.
   */
  public void presentationsTransferredInSessionTreeFromSessionToAnother(Session target, Presentation[] p) {
    if(dataStructure == null) return;
  	boolean anyNotSuccesfull = false;
    for(int i = 0; i < p.length; i++) {
      Session oldSession = p[i].getScheduleLink();
      Vector conflicts = dataStructure.addPresentation(target, p[i]);
      if(conflicts == null) {
        anyNotSuccesfull = true;
      }
      else {
        sessionTreeModel.updateSession(target);
        sessionTreeModel.updateSession(oldSession);
        presentationTreeModel.updatePresentation(p[i]);
        addConflicts(conflicts);
      }
    }
    if(anyNotSuccesfull) {
      showFailedMessage();
    }
  }

  /**
   * Places a session from the tree into a timetable cell. If it was already placed, its old cell
   * is cleared in whichever table still lists it, using the hall captured before scheduleSession
   * and the block the model reports. The session then goes into the new cell and leaves the
   * session tree.
   */
  public void sessionTransferrdFromSessionTreeToTimeTable(TimeTable t, TimeTableCell c, Session s) {
    if(dataStructure == null) return;
    boolean isPreviouslyScheduled = s.isScheduled();
    Hall previousHall = null;
    if(isPreviouslyScheduled) {
    	previousHall = s.getHallLink();
    }
    Vector conflicts = dataStructure.scheduleSession(s, c.getHall(), c.getBlock());
    if(conflicts == null) {
      showFailedMessage();
    }
    else {
      addConflicts(conflicts);
      if(isPreviouslyScheduled) {
        TimeTable timet = null;
	    TimeTableModel model = null;
        for(int i = 0; i < timeTables.capacity(); i++) {
          timet = (TimeTable)timeTables.elementAt(i);
          model = timet.getTimeTableModel();
          if(model.hasSession(s)) {
            model.removeSession(model.getBlockOf(s), previousHall);
          }
        }
      }
      t.getTimeTableModel().insertSession(c.getBlock(), c.getHall(), s);
      sessionTreeModel.removeSessions(new Session[] {s});
    }
  }

  /**
   * Hall and block are read before removeScheduleData so the old cell can be found and cleared
   * afterwards.
   */
  public void sessionTransferredFromTimetableToSessionTree(TimeTable oldTable, Session s) {
    if(dataStructure == null) return;
  	boolean succes = true;
    Hall hall = s.getHallLink();
    Block block = s.getScheduleLink();
    succes = dataStructure.removeScheduleData(s);
    if(succes == false) {
      showFailedMessage();
    }
    else {
      oldTable.getTimeTableModel().removeSession(block, hall);
      sessionTreeModel.addSessions(new Session[] {s});
    }
  }
  
  /**
   * Moves a placed session to an empty cell, possibly in the same table. The old hall and block
   * are captured first so the old cell can be cleared after scheduling.
   */
  public void sessionTransferredFromTimeTableToAnother(TimeTable oldTable, TimeTable newTable, TimeTableCell newCell, Session s) {
    Hall oldHall = s.getHallLink();
    Block oldBlock = s.getScheduleLink();
    if(dataStructure == null) return;
    Vector conflicts = dataStructure.scheduleSession(s, newCell.getHall(), newCell.getBlock());
    if(conflicts == null) {
      showFailedMessage();
    }
    else {
      addConflicts(conflicts);
      oldTable.getTimeTableModel().removeSession(oldBlock, oldHall);
      newTable.getTimeTableModel().insertSession(newCell.getBlock(), newCell.getHall(), s);
      sessionTreeModel.updateSession(s);
    }
  }

  /**
   * Swaps two placed sessions. After swapSessions, each session's schedule and hall links are read
   * again, and every table that held one of them writes the other at those links. Dropping a
   * session onto itself does nothing.
   */
  public void sessionTransferredFromTimeTableToAnotherSessionInTimeTable(Session replaced, Session target) {
    if(dataStructure == null) return;
    if(replaced.equals(target)) return;
    Vector conflicts = dataStructure.swapSessions(replaced, target);
    if(conflicts == null) {
    	showFailedMessage();
    }
    else {
    	addConflicts(conflicts);
      TimeTable timet = null;
      TimeTableModel model = null;
      for(int i = 0; i < timeTables.capacity(); i++) {
        timet = (TimeTable)timeTables.elementAt(i);
        model = timet.getTimeTableModel();
        if(model.hasSession(replaced)) {
          model.insertSession(target.getScheduleLink(), target.getHallLink(), target);
        }
        if(model.hasSession(target)) {
          model.insertSession(replaced.getScheduleLink(), replaced.getHallLink(), replaced);
        }
      }
      sessionTreeModel.updateSession(replaced);
      sessionTreeModel.updateSession(target);
    }
  }

  /**
   * Only single-session drags are handled. There are three routes: tree to cell, table to session
   * tree, and table to a cell, which becomes a move when the cell is empty and a swap when it is
   * occupied. Any other combination is ignored.
   */
  public void sessionsTransferred(DndComponent source, DndComponent target, TimeTableCell targetCell, Session[] sessions) {
    if(sessions.length > 1) return;
    Session s = sessions[0];
    if(source.equals(sessionTree) && target.getClass().equals(TimeTable.class) && targetCell != null) {
      sessionTransferrdFromSessionTreeToTimeTable((TimeTable)target, targetCell ,s);
    }
    else if(source.getClass().equals(TimeTable.class) && target.equals(sessionTree)) {
      sessionTransferredFromTimetableToSessionTree((TimeTable)source, s);
    }
    else if(source.getClass().equals(TimeTable.class)  && target.getClass().equals(TimeTable.class) && targetCell != null) {
      if(targetCell.getSession() == null) {
      sessionTransferredFromTimeTableToAnother((TimeTable)source, (TimeTable)target, targetCell, s);
      }
      else {
        sessionTransferredFromTimeTableToAnotherSessionInTimeTable(s, targetCell.getSession());
      }
    }
  }

  /**
   * Routes presentation drops: presentation tree to a session node, session tree to empty space in
   * the presentation tree, and session node to another session node in the session tree. Other
   * combinations are ignored.
   */
  public void presentationsTransferred(DndComponent source, DndComponent target, Object targetObject, Presentation[] presentations) {
    Session targetSession = null;
    if(targetObject != null && targetObject.getClass().equals(Session.class)) {
      targetSession = (Session)targetObject;
    }
    if(source.equals(presentationTree) && target.equals(sessionTree) && targetSession != null) {
      presentationsTransferredFromPresentationTreeToSessionInSessionTree(targetSession, presentations);
    }
    else if((source.equals(sessionTree) && target.equals(presentationTree) && targetObject == null)) {
      presentationsTransferredFromSessionInSessionTreeToPresentationTree(presentations);
    }
    else if((source.equals(sessionTree) && target.equals(sessionTree) && targetSession != null)) {
      presentationsTransferredInSessionTreeFromSessionToAnother(targetSession, presentations);
    }
  }

  /**
   * Decides whether the drag cursor shows a valid drop. Session tree: empty space accepts sessions
   * and a Session node accepts presentations. Presentation tree: only empty space, only for
   * presentations. Timetable: a cell accepts a session unless it is occupied and the drag came
   * from the session tree. Example: dragging a session from the tree over a filled cell is
   * refused, while dragging it from another timetable allows a swap.
   */
  public boolean dragAccepted(DndComponent target, DndComponent source, Class flavorClass, double x, double y) {
    if(target.equals(sessionTree)) {
      Object o = sessionTree.objectAt(x, y);
      if(o == null && flavorClass.equals(Session.class)) {
        return true;
      }
      else if(o == null) {
        return false;
      }
      else if(o.getClass().equals(Session.class) && flavorClass.equals(Presentation.class)) {
        return true;
      }
    	return false;
    }
    else if(target.equals(presentationTree)) {
    	Object o = presentationTree.objectAt(x, y);
      if(o == null && flavorClass.equals(Presentation.class)) {
        return true;
      }
    	return false;
    }
    else if(target.getClass().equals(TimeTable.class)) {
    	TimeTable tt = (TimeTable) target;
      if(tt == null) return false;
    	Object o = tt.objectAt(x, y);
      if(o == null) {
        return false;
      }
      if(o.getClass().equals(TimeTableCell.class) && flavorClass.equals(Session.class)) {
        TimeTableCell cell = (TimeTableCell) o;
        if(cell.getSession() != null && source.equals(sessionTree)) {
          return false;
        }
        return true;
      }
      return false;
    }
    return false;
  }
  
	// Drag and drop of sessions and presentations between the trees and the timetables.
	static class SchedulerFrameTransferHandler extends TransferHandler implements DropTargetListener {
		/**
		 * source, data and flavor are set when a drag starts in createTransferable and read again
		 * in drop; drop resets them when it finishes.
		 */
		SchedulerFrame frame;
		private DndComponent	source;
		private Object[]	data;
		private DataFlavor    flavor;		
	
		SchedulerFrameTransferHandler(SchedulerFrame frame) {
			source = null;
			data = null;
			flavor = null;
			this.frame = frame;
		}
			
		/**
		 * Only components whose own class directly declares DndComponent are recognised, because
		 * getInterfaces ignores interfaces inherited from superclasses. The flavor is built from
		 * the class of the first item, so a drag of presentations carries Presentation as its
		 * representation class. A drag of more than one session is refused by returning null,
		 * which cancels the drag.
		 */
		protected Transferable createTransferable(JComponent c) {
		  boolean isDndComponent = false;
		  Class classes[] = c.getClass().getInterfaces();
		  for(int i = 0; i < classes.length; i++) {
		    if(classes[i].equals(DndComponent.class)) {
		      isDndComponent = true;
		      break;
		    }
		  }
		  if(isDndComponent) {
		    source = (DndComponent)c;
		    data = source.getTransferData();
		    if(data == null) return null;
		    flavor = new DataFlavor(data[0].getClass(), data[0].getClass().toString());
		    if(data.length > 1 && flavor.getRepresentationClass().equals(Session.class)) {
		      return null;
		    }
		  }
		  if(data != null && flavor != null) {
		    return new MultipleObjectSingleFlavorTransferable(data, flavor);
		  }
		  return null;
		}
	
		/**
		 * Only COPY is offered; the frame's transfer methods do the actual moves in the data
		 * structure and the views.
		 */
		public int getSourceActions(JComponent c) {
			return TransferHandler.COPY;
		}
	
		/**
		 * Accepts any import here; the real filtering happens in dragOver through dragAccepted.
		 */
		public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
			return true;
		}


		public void dragEnter(DropTargetDragEvent dsde) {}
		public void dragExit(DropTargetEvent dse) {}
		public void dropActionChanged(DropTargetDragEvent dsde) {}
	
		/**
		 * Rejects targets that are not DndComponents and transfers with more than one flavor, then
		 * lets the frame decide using the target-relative drop location.
		 */
		public void dragOver(DropTargetDragEvent dsde) {
			Component comp = dsde.getDropTargetContext().getComponent();
		  boolean isDndComponent = false;
		  Class classes[] = comp.getClass().getInterfaces();
		  for(int i = 0; i < classes.length; i++) {
		    if(classes[i].equals(DndComponent.class)) {
		      isDndComponent = true;
		      break;
		    }
		  }
		  if(isDndComponent == false) {
		    dsde.rejectDrag();
		    return;
		  }
			DataFlavor[] flavors = dsde.getCurrentDataFlavors();
		  if(flavors.length > 1) {
		    dsde.rejectDrag();
		    return;
		  }
			Class flavorClass = flavors[0].getRepresentationClass();
		  if(frame.dragAccepted((DndComponent)comp, source, flavorClass, dsde.getLocation().getX(), dsde.getLocation().getY())) {
			  dsde.acceptDrag(DnDConstants.ACTION_COPY);
		  }
		  else {
		    dsde.rejectDrag();
		  }
		}
	
		/**
		 * The drop location is resolved to the object under the cursor. The data is read with the
		 * stored flavor and copied into an Object[] through java.lang.reflect.Array, so any array
		 * type can be read. The representation class of the transferable's first flavor then
		 * chooses the presentation or session route.
		 */
		public void drop(DropTargetDropEvent dsde) {
			Component c = dsde.getDropTargetContext().getComponent();
		  if(c == null) return;
		  Transferable transferable = dsde.getTransferable();
		  if(transferable == null) return;
		  DataFlavor[] flavors = transferable.getTransferDataFlavors();
		  if(flavors == null) return;
		  DataFlavor tflavor = flavors[0];

		  boolean isDndComponent = false;
		  Class classes[] = c.getClass().getInterfaces();
		  for(int i = 0; i < classes.length; i++) {
		    if(classes[i].equals(DndComponent.class)) {
		      isDndComponent = true;
		      break;
		    }
		  }
		  DndComponent target = null;
		  Object targetObject = null;
		  if(isDndComponent == true) {
		    target = (DndComponent) c;
		  	targetObject = target.objectAt(dsde.getLocation().getX(), dsde.getLocation().getY());
		  }

		  if(target == null) return;
		  // The drop is accepted before getTransferData is called.
		  dsde.acceptDrop(DnDConstants.ACTION_COPY);
			try {
		    Object array = dsde.getTransferable().getTransferData(flavor);
		    Object[] o = null;
		    if(array != null) {
		      int items = Array.getLength(array);
		      o = new Object[items];
		      for(int j = 0; j < items; j++) {
		        o[j] = Array.get(array, j);
		      } 
		    }
				if(o == null)
				return;
		    if(tflavor.getRepresentationClass().equals(Presentation.class)) {
		    	Presentation[] presentations = new Presentation[o.length];
		      for(int i = 0; i < presentations.length; i++) {
		        presentations[i] = (Presentation)o[i];
		      }
			    frame.presentationsTransferred(source, target, targetObject, presentations);
			  }
		    else if(tflavor.getRepresentationClass().equals(Session.class)) {
		    	Session[] sessions = new Session[o.length];
		      for(int i = 0; i < sessions.length; i++) {
		        sessions[i] = (Session)o[i];
		      }
		      TimeTableCell targetCell = null;
		      if(targetObject != null && targetObject.getClass().equals(TimeTableCell.class)) {
		        targetCell = (TimeTableCell)targetObject;
		      }
		      frame.sessionsTransferred(source, target, targetCell, sessions);
		    }
	      }
	      catch (UnsupportedFlavorException ufe) {
	      }
	      catch (IOException ioe) {}
		    // Clears the stored drag state so the next drag starts fresh, and reports the drop as
		    // complete; a failure to read the data also reaches this point without changing
		    // anything in the frame.
		    source = null;
		    data = null;
		    flavor = null;
		    dsde.dropComplete(true);
			}
		}
	}

/**
 * Forwards session search clicks to the frame.
 */
class SchedulerFrame_jButtonSessionSearch_actionAdapter implements java.awt.event.ActionListener {
  private SchedulerFrame adaptee;
  SchedulerFrame_jButtonSessionSearch_actionAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonSessionSearch_actionPerformed(e);
  }
}

/**
 * Forwards presentation search clicks to the frame.
 */
class SchedulerFrame_jButtonPresentationSearch_actionAdapter implements java.awt.event.ActionListener {
  private SchedulerFrame adaptee;
  SchedulerFrame_jButtonPresentationSearch_actionAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonPresentationSearch_actionPerformed(e);
  }
}

/**
 * Forwards File > Exit to the frame, which ends the JVM.
 */
class SchedulerFrame_jMenuFileExit_ActionAdapter implements java.awt.event.ActionListener {
  private SchedulerFrame adaptee;
  SchedulerFrame_jMenuFileExit_ActionAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuFileExit_actionPerformed(e);
  }
}

/**
 * Forwards File > Settings to the frame.
 */
class SchedulerFrame_jMenuItemSettings_actionAdapter implements java.awt.event.ActionListener {
  private SchedulerFrame adaptee;
  SchedulerFrame_jMenuItemSettings_actionAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemSettings_actionPerformed(e);
  }
}

/**
 * Forwards clicks on jButtonAddHalls to jButtonAddHalls_actionPerformed.
 */
class SchedulerFrame_jButtonAddDay_actionAdapter implements java.awt.event.ActionListener {
  private SchedulerFrame adaptee;
  SchedulerFrame_jButtonAddDay_actionAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonAddHalls_actionPerformed(e);
  }
}

/**
 * Forwards block button clicks; the frame chooses add or update from the icon.
 */
class SchedulerFrame_jButtonAddBlock_actionAdapter implements java.awt.event.ActionListener {
  private SchedulerFrame adaptee;
  SchedulerFrame_jButtonAddBlock_actionAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonAddBlock_actionPerformed(e);
  }
}

/**
 * Forwards session clear clicks to the frame.
 */
class SchedulerFrame_jButtonCleanSessionFields_actionAdapter implements java.awt.event.ActionListener {
  private SchedulerFrame adaptee;
  SchedulerFrame_jButtonCleanSessionFields_actionAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCleanSessionFields_actionPerformed(e);
  }
}

/**
 * Forwards presentation clear clicks to the frame.
 */
class SchedulerFrame_jButtonCleanPresentationFields_actionAdapter implements java.awt.event.ActionListener {
  private SchedulerFrame adaptee;
  SchedulerFrame_jButtonCleanPresentationFields_actionAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCleanPresentationFields_actionPerformed(e);
  }
}

/**
 * Forwards the timetable remove button to the frame.
 */
class SchedulerFrame_jButtonTimeTableRemove_actionAdapter implements java.awt.event.ActionListener {
  private SchedulerFrame adaptee;
  SchedulerFrame_jButtonTimeTableRemove_actionAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonTimeTableRemove_actionPerformed(e);
  }
}

/**
 * Re-centres the desktop divider whenever an ancestor is resized.
 */
class SchedulerFrame_jSplitPaneDesktop_hierarchyBoundsAdapter extends java.awt.event.HierarchyBoundsAdapter {
  private SchedulerFrame adaptee;
  SchedulerFrame_jSplitPaneDesktop_hierarchyBoundsAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void ancestorResized(HierarchyEvent e) {
    adaptee.jSplitPaneDesktop_ancestorResized(e);
  }
}

/**
 * Re-positions the main and left dividers whenever an ancestor is resized.
 */
class SchedulerFrame_jSplitPaneLeft_hierarchyBoundsAdapter extends java.awt.event.HierarchyBoundsAdapter {
  private SchedulerFrame adaptee;
  SchedulerFrame_jSplitPaneLeft_hierarchyBoundsAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void ancestorResized(HierarchyEvent e) {
    adaptee.jSplitPaneLeft_ancestorResized(e);
  }
}

/**
 * Shared by the three keyword combos to resize them together.
 */
class SchedulerFrame_jComboBoxKeywords_hierarchyBoundsAdapter extends java.awt.event.HierarchyBoundsAdapter {
  private SchedulerFrame adaptee;
  SchedulerFrame_jComboBoxKeywords_hierarchyBoundsAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void ancestorResized(HierarchyEvent e) {
    adaptee.jComboBoxKeywords_ancestorResized(e);
  }
}

/**
 * Placeholder focus handling for the session title field.
 */
class SchedulerFrame_jTextFieldSessionTitle_focusAdapter extends java.awt.event.FocusAdapter {
  private SchedulerFrame adaptee;
  SchedulerFrame_jTextFieldSessionTitle_focusAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.jTextFieldSessionTitle_focusGained(e);
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTextFieldSessionTitle_focusLost(e);
  }
}

/**
 * Placeholder focus handling for the session abbreviation field.
 */
class SchedulerFrame_jTextFieldSessionCode_focusAdapter extends java.awt.event.FocusAdapter {
  private SchedulerFrame adaptee;
  SchedulerFrame_jTextFieldSessionCode_focusAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.jTextFieldSessionCode_focusGained(e);
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTextFieldSessionCode_focusLost(e);
  }
}

/**
 * Placeholder focus handling for the presenter text area.
 */
class SchedulerFrame_jTextAreaPresenter_focusAdapter extends java.awt.event.FocusAdapter {
  private SchedulerFrame adaptee;
  SchedulerFrame_jTextAreaPresenter_focusAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.jTextAreaPresenter_focusGained(e);
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTextAreaPresenter_focusLost(e);
  }
}

/**
 * Placeholder focus handling for the presentation title field.
 */
class SchedulerFrame_jTextFieldPresentationTile_focusAdapter extends java.awt.event.FocusAdapter {
  private SchedulerFrame adaptee;
  SchedulerFrame_jTextFieldPresentationTile_focusAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.jTextFieldPresentationTile_focusGained(e);
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTextFieldPresentationTile_focusLost(e);
  }
}

/**
 * Placeholder focus handling for the grade field.
 */
class SchedulerFrame_jTextFieldGrade_focusAdapter extends java.awt.event.FocusAdapter {
  private SchedulerFrame adaptee;
  SchedulerFrame_jTextFieldGrade_focusAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.jTextFieldGrade_focusGained(e);
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTextFieldGrade_focusLost(e);
  }
}

/**
 * Delegates checking of the block time fields to timeTextField_Verify; a false result keeps the
 * focus in the field.
 */
class SchedulerFrame_timeTextField_inputVerifier extends InputVerifier {
  private SchedulerFrame adaptee;
  SchedulerFrame_timeTextField_inputVerifier(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public boolean verify(JComponent c) {
    return adaptee.timeTextField_Verify(c);
  }
}

/**
 * Forwards every click in either tree, whatever the click count, so a single click loads the node
 * into the fields.
 */
class SchedulerFrame_tree_mouseAdapter extends MouseAdapter {
  private SchedulerFrame adaptee;
  SchedulerFrame_tree_mouseAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.tree_mouseClicked(e);
  }
}

/**
 * Forwards timetable clicks; the frame reads the click count itself to tell single clicks from
 * double clicks.
 */
class SchedulerFrame_timeTable_mouseAdapter extends MouseAdapter {
  private SchedulerFrame adaptee;
  SchedulerFrame_timeTable_mouseAdapter(SchedulerFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.timeTable_mouseClicked(e);
  }
}

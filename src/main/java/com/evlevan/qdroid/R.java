package com.evlevan.qdroid;

public final class R {
	public static final class anim {
		public static final int fadein = 0x7f040000;
		public static final int fadeout = 0x7f040001;
	}
	public static final class array {
		public static final int bahdini = 0x7f070002;
		public static final int english = 0x7f070001;
		public static final int kurmanji = 0x7f070003;
		public static final int languages = 0x7f070000;
		public static final int sorani = 0x7f070004;
	}
	public static final class attr {
		public static final int buttonBarButtonStyle = 0x7f010001;
		public static final int buttonBarStyle = 0x7f010000;
	}
	public static final class color {
		public static final int black_overlay = 0x7f080000;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f090000;
		public static final int activity_vertical_margin = 0x7f090001;
	}
	public static final class drawable {
		public static final int answer_icon_layout = 0x7f020000;
		public static final int bg = 0x7f020001;
		public static final int bgq = 0x7f020002;
		public static final int booksupport = 0x7f020003;
		public static final int correcticon = 0x7f020004;
		public static final int fun_rest = 0x7f020005;
		public static final int funfacts = 0x7f020006;
		public static final int ic_launcher = 0x7f020007;
		public static final int man = 0x7f020008;
		public static final int quiz = 0x7f020009;
		public static final int quiz_kur = 0x7f02000a;
		public static final int quiz_sor = 0x7f02000b;
		public static final int shelf = 0x7f02000c;
		public static final int sup_bah = 0x7f02000d;
		public static final int sup_kur = 0x7f02000e;
		public static final int sup_sor = 0x7f02000f;
		public static final int support = 0x7f020010;
		public static final int tf_bg = 0x7f020011;
		public static final int tf_bg2 = 0x7f020012;
		public static final int true_false_bah_book = 0x7f020013;
		public static final int true_false_eng_book = 0x7f020014;
		public static final int true_false_sor_book = 0x7f020015;
		public static final int wronganswer = 0x7f020016;
		public static final int zanyari = 0x7f020017;
	}
	public static final class id {
		public static final int Buttons = 0x7f0d001a;
		public static final int ButtonsContainer = 0x7f0d0012;
		public static final int action_settings = 0x7f0d0023;
		public static final int answer_icon = 0x7f0d001c;
		public static final int bt_factsmode = 0x7f0d0014;
		public static final int bt_next = 0x7f0d000b;
		public static final int bt_quizmode = 0x7f0d0016;
		public static final int bt_settings = 0x7f0d0015;
		public static final int bt_truefalse = 0x7f0d0017;
		public static final int button1 = 0x7f0d000c;
		public static final int button2 = 0x7f0d000d;
		public static final int button3 = 0x7f0d000e;
		public static final int button4 = 0x7f0d000f;
		public static final int button5 = 0x7f0d001b;
		public static final int cat1 = 0x7f0d0001;
		public static final int cat2 = 0x7f0d0003;
		public static final int cat3 = 0x7f0d0005;
		public static final int cat4 = 0x7f0d0007;
		public static final int cat5 = 0x7f0d0009;
		public static final int falseButton = 0x7f0d001f;
		public static final int imageView1 = 0x7f0d0011;
		public static final int imageView2 = 0x7f0d0013;
		public static final int imageView3 = 0x7f0d0018;
		public static final int tableRow1 = 0x7f0d0000;
		public static final int tableRow2 = 0x7f0d0002;
		public static final int tableRow3 = 0x7f0d0004;
		public static final int tableRow4 = 0x7f0d0006;
		public static final int tableRow5 = 0x7f0d0008;
		public static final int textView1 = 0x7f0d0010;
		public static final int textView2 = 0x7f0d0019;
		public static final int tfTextView = 0x7f0d001d;
		public static final int toastImageV = 0x7f0d0021;
		public static final int toastTextV = 0x7f0d0022;
		public static final int toast_layout_root = 0x7f0d0020;
		public static final int trueButton = 0x7f0d001e;
		public static final int tv_fact = 0x7f0d000a;
	}
	public static final class layout {
		public static final int activity_category = 0x7f030000;
		public static final int activity_facts = 0x7f030001;
		public static final int activity_lang_menu = 0x7f030002;
		public static final int activity_main = 0x7f030003;
		public static final int activity_quiz_mode = 0x7f030004;
		public static final int activity_true_false = 0x7f030005;
		public static final int toast_layout = 0x7f030006;
	}
	public static final class menu {
		public static final int main = 0x7f0c0000;
	}
	public static final class raw {
		public static final int correct = 0x7f060000;
		public static final int fail = 0x7f060001;
		public static final int groovy_bgm = 0x7f060002;
		public static final int mindfulofcoffee = 0x7f060003;
		public static final int sunnydrinks = 0x7f060004;
		public static final int white_elephants = 0x7f060005;
	}
	public static final class string {
		public static final int action_settings = 0x7f0a0001;
		public static final int app_name = 0x7f0a0000;
		public static final int dummy_button = 0x7f0a0007;
		public static final int dummy_content = 0x7f0a0008;
		public static final int hello_world = 0x7f0a0002;
		public static final int rightAnswer = 0x7f0a0004;
		public static final int text_history = 0x7f0a0003;
		public static final int title_activity_true_false = 0x7f0a0006;
		public static final int wrongAnswer = 0x7f0a0005;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f0b0000;
		public static final int AppTheme = 0x7f0b0001;
		public static final int ButtonBar = 0x7f0b0003;
		public static final int ButtonBarButton = 0x7f0b0004;
		public static final int FullscreenActionBarStyle = 0x7f0b0005;
		public static final int FullscreenTheme = 0x7f0b0002;
	}
	public static final class styleable {
		public static final int[] ButtonBarContainerTheme = { 0x7f010000, 0x7f010001 };
		public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
		public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
	}
	public static final class xml {
		public static final int prefs = 0x7f050000;
	}
}

/* Statistics of the collection (Modules.Statistics.GUI.StatisticsDialog shows its collector tabs for Collector) */
INSERT INTO SUBMODULE (ID, FID, BUTTONKEY, CLASSNAME, IMAGE) VALUES (261, 2, 'BTN_STATISTICSDIALOG', 'Modules.Statistics.GUI.StatisticsDialog', 'STATISTICS');
